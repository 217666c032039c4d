package c;

import android.widget.CompoundButton;

import bindingadapters.CompoundButtonAdapters;

/**
 * The short name under which some bindings call the check state adapter: a = setChecked.
 */
public class k_2 {

    public static void a(CompoundButton view, boolean checked) {
        CompoundButtonAdapters.setChecked(view, checked);
    }
}
