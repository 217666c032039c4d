/*
 * A static setText that only delegates, so any change belongs in TextViewBindingAdapter.
 */
package adapters;

import android.widget.TextView;

/**
 * Another name some bindings use for the text adapter; it hands over to {@link TextViewBindingAdapter}.
 */
public class TextViewAdapters {

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
