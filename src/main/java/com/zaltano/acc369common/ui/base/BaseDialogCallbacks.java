/*
 * Declares the listener shapes that the app's dialogs call back into: button taps, a picked list
 * row, dismissal and entered text. Each callback receives the Dialog itself, so closing it is up
 * to the listener. The empty sub-interfaces add no methods; they only give the same callback
 * another type name, so one implementation can be passed wherever either name is expected.
 */
package com.zaltano.acc369common.ui.base;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

/**
 * Callbacks of the app's dialogs. Each gets the dialog, so the caller decides when to dismiss it.
 */
public class BaseDialogCallbacks {

    /**
     * The two buttons of a confirm dialog.
     */
    public interface DialogClickListener {
        void clickLeft(Dialog dialog);

        void clickRight(Dialog dialog);
    }

    public interface TwoButtonCallback extends DialogClickListener {
    }

    /**
     * A row picked in a dialog's list.
     */
    public interface SubjectSelectCallback {
        void onItemClick(Dialog dialog, RecyclerView.ViewHolder holder, int position);
    }

    public interface DialogItemClickListener extends SubjectSelectCallback {
    }

    public interface AccountEntrySubjectCallback extends DialogItemClickListener {
    }

    public interface DismissCallback {
        void onDismiss(Dialog dialog);
    }

    /**
     * The text entered in an input dialog.
     */
    public interface InputCallback {
        void onInput(Dialog dialog, String text);
    }
}
