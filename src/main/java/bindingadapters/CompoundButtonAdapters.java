/*
 * Static binding helpers for a CompoundButton's checked state: setChecked pushes a model value
 * into the view, and setListeners installs the single listener through which user changes reach
 * both an app listener and the two-way binding.
 */
package bindingadapters;

import android.databinding.InverseBindingListener;
import android.widget.CompoundButton;

/**
 * Check state adapters of the generated bindings, for one-way and two-way binding of checked.
 */
public class CompoundButtonAdapters {

    /**
     * Only a real change is applied, so the listener set below is not told about the same value again.
     */
    public static void setChecked(CompoundButton view, boolean checked) {
        // Skipping an unchanged value avoids a change event that would make attrChange write the
        // same value back to the model, a loop in two-way binding.
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /**
     * Installs one listener that forwards to listener and then tells attrChange, so the bound field
     * follows the box.
     */
    public static void setListeners(CompoundButton view, final CompoundButton.OnCheckedChangeListener listener,
                                    final InverseBindingListener attrChange) {
        // Without an inverse listener there is nothing extra to forward to, so the app listener,
        // possibly null, is set directly.
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
            return;
        }
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                // attrChange always runs after the app listener, and runs even when listener is
                // null.
                attrChange.onChange();
            }
        });
    }
}
