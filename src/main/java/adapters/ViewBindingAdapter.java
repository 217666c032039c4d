/*
 * Adds a click adapter that takes a listener together with a clickable flag.
 */
package adapters;

import android.view.View;

/**
 * View binding adapters of the generated bindings. setBackground comes from the runtime's
 * android.databinding.adapters.ViewBindingAdapter.
 */
public class ViewBindingAdapter extends android.databinding.adapters.ViewBindingAdapter {

    /**
     * Sets the listener, then whether the view takes clicks at all (setting a listener alone would
     * make it clickable).
     */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        // Order matters: setOnClickListener turns clickable on, so setClickable has to follow for
        // false to stick. With false the listener stays set, but taps don't reach it.
        view.setClickable(clickable);
    }
}
