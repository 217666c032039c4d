package c;

import android.view.View;

import adapters.ViewBindingAdapter;

/**
 * The short name under which some bindings call the view adapter: b = setOnClick.
 */
public class aj_2 {

    public static void b(View view, View.OnClickListener clickListener, boolean clickable) {
        ViewBindingAdapter.setOnClick(view, clickListener, clickable);
    }
}
