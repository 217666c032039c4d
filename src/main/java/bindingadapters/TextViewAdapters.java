/*
 * Another static alias that forwards setText to TextViewBindingAdapter with its arguments
 * unchanged.
 */
package bindingadapters;

import android.widget.TextView;

import adapters.TextViewBindingAdapter;

/**
 * Another name some bindings use for the text adapter; it hands over to {@link adapters.TextViewBindingAdapter}.
 */
public class TextViewAdapters {

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
