/*
 * Shows the date selector dialog fragment with a selection callback. The class extends DialogUtil,
 * so that base class's static helpers can be called through it, as LogoutDialogs does with
 * showConfirmDialog.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.text.TextUtils;

import com.zaltano.acc369common.ui.dialog.DialogUtil;

public class DateSelectorDialogs extends DialogUtil {
    private static final String TAG = "DialogFactory";

    /**
     * 日历弹出框
     * @param onDateSelectCallBack 回调
     * @param dialogTag 对话框Tag, 用于区分是哪个页面的调用
     */
    public static void showDateSelector(Activity activity, AlertDialogFragmentDateSelector.OnDateSelectCallback onDateSelectCallBack, String dialogTag) {
        // An empty or null tag is replaced with TAG before the fragment is shown.
        if(TextUtils.isEmpty(dialogTag)) {
            dialogTag = TAG;
        }
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        AlertDialogFragmentDateSelector dateSelector = AlertDialogFragmentDateSelector.newInstance();
        dateSelector.setOnDateSelectCallback(onDateSelectCallBack);
        dateSelector.show(fragmentTransaction, dialogTag);
    }
}
