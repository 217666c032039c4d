package c;

import android.widget.TextView;

import adapters.TextViewBindingAdapter;

/**
 * The short name under which some bindings call the text adapter: a = setText.
 */
public class af_2 {

    public static void a(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
