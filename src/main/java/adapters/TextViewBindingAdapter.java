/*
 * Supplies the reading and notifying halves of two-way text binding. getTextString reads the
 * view's current text for the bound field. setTextWatcher keeps at most one watcher per view in
 * the static sWatchers map, which all views share; its weak keys let views that are gone drop out.
 * The map has no locking, so calls belong on the thread that owns the views.
 */
package adapters;

import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Text binding adapters of the generated bindings. setText and setTextSize come from the runtime's
 * android.databinding.adapters.TextViewBindingAdapter; this class adds what two-way text binding needs.
 */
public class TextViewBindingAdapter extends android.databinding.adapters.TextViewBindingAdapter {

    // the watcher each view got from setTextWatcher, so that a later call can replace it
    private static final Map<TextView, TextWatcher> sWatchers = new WeakHashMap<>();

    /**
     * Each watcher event gets its own single-method callback, so any of them can be bound alone or
     * left null.
     */
    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    /**
     * toString gives a String that later edits to the view do not change.
     */
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Installs one watcher per view (a later call replaces the earlier one). It forwards to the given
     * callbacks and tells textAttrChanged after each change, so the bound field follows the input.
     */
    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
                                      final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        TextWatcher newValue = null;
        // If all four arguments are null, no watcher is made and the code below only removes an
        // earlier one.
        if (before != null || on != null || after != null || textAttrChanged != null) {
            newValue = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                    if (before != null) {
                        before.beforeTextChanged(s, start, count, afterCount);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                    if (on != null) {
                        on.onTextChanged(s, start, beforeCount, count);
                    }
                    // onTextChanged runs after the text has been replaced, so the inverse binding
                    // reads the new value through getTextString.
                    if (textAttrChanged != null) {
                        textAttrChanged.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) {
                        after.afterTextChanged(s);
                    }
                }
            };
        }
        // put returns the watcher this view had before, and remove takes it out; either way that
        // old watcher is detached below, so repeated binds never stack watchers. Example: two
        // binds with callbacks leave one watcher; a further bind with all nulls leaves none.
        TextWatcher oldValue = newValue != null ? sWatchers.put(view, newValue) : sWatchers.remove(view);
        if (oldValue != null) {
            view.removeTextChangedListener(oldValue);
        }
        // The new watcher is attached only after the old one is removed, so no edit reaches both.
        if (newValue != null) {
            view.addTextChangedListener(newValue);
        }
    }
}
