/*
 * Dialog fragment that shows a titled list of plain items in the app's alert style. setData
 * supplies the title, items and click listener, and onCreateDialog builds the AlertDialog from
 * them.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zaltano.acc369common.ui.dialog.YsDialogFragment;
import com.zaltano.acc369school.R;

public class AlertDialogFragmentSimpleList extends YsDialogFragment {
    protected Activity activity;
    protected String title;
    protected String[] items;
    protected DialogInterface.OnClickListener listener;
    protected Dialog dialog;
    public static AlertDialogFragmentSimpleList newInstance() {
        return new AlertDialogFragmentSimpleList();
    }
    /**
     * Must run before onCreateDialog. The values are held only in fields, not in
     * savedInstanceState, so a fragment the system recreates has them null.
     */
    public void setData(String title,String[] items,DialogInterface.OnClickListener listener) {
        this.title = title;
        this.items = items;
        this.listener = listener;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        dialog = new AlertDialog.Builder(activity,R.style.YsAlertDialog).setTitle(title).setItems(items,listener)
                .create();
        return dialog;
    }

}
