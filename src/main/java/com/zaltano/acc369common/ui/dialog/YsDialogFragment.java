/*
 * Keeps one optional dismiss listener and calls it from onDismiss, after the framework's own
 * dismiss handling, passing the fragment's dialog; setting it again replaces the earlier listener,
 * and null means no call.
 */
package com.zaltano.acc369common.ui.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;

import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;

/**
 * Base of the app's dialog fragments; tells an optional DismissCallback when the dialog closes.
 */
public class YsDialogFragment extends DialogFragment {
    private BaseDialogCallbacks.DismissCallback dismissCallback;

    public void setDismissCallback(BaseDialogCallbacks.DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.onDismiss(getDialog());
        }
    }
}
