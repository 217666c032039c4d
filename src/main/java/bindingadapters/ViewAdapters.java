/*
 * Static alias that forwards setOnClick, with its listener and clickable flag, unchanged to
 * ViewBindingAdapter.
 */
package bindingadapters;

import android.view.View;

import adapters.ViewBindingAdapter;

/**
 * Another name some bindings use for the view adapter; it hands over to {@link adapters.ViewBindingAdapter}.
 */
public class ViewAdapters {

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        ViewBindingAdapter.setOnClick(view, clickListener, clickable);
    }
}
