/*
 * Forwards to showChoiceDialog, inherited from DialogUtil, and returns the YsDialogFragment that
 * call gives back, so callers of this class need no other entry point.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.zaltano.acc369common.ui.dialog.DialogUtil;
import com.zaltano.acc369common.ui.dialog.YsDialogFragment;

/**
 * A titled list of choices; listener gets the index picked.
 */
public class ChoiceDialog extends DialogUtil {

    public static YsDialogFragment show(Activity activity, String title, String[] items,
                                        DialogInterface.OnClickListener listener, String tag) {
        return showChoiceDialog(activity, title, items, listener, tag);
    }
}
