/*
 * Opens the account-entry subject picker as a DialogFragment on the activity's fragment manager.
 * The request type and callback are handed to the fragment before it is shown.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.text.TextUtils;

import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;

public class AccountEntrySubjectDialogs {
    private static final String TAG = "DialogAccountEntrySubject";


    /**
     * 选择对象菜单弹出框
     * @param dialogCallback 回调
     * @param dialogTag 对话框Tag, 用于区分是哪个页面的调用
     */
    public static void showAccountEntrySubject(Activity activity, int reqType,
                                               BaseDialogCallbacks.AccountEntrySubjectCallback dialogCallback, String dialogTag) {
        // An empty or null tag falls back to TAG, so the fragment is always shown under a
        // non-empty tag.
        if(TextUtils.isEmpty(dialogTag)) {
            dialogTag = TAG;
        }
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        AlertDialogFragmentAccountEntrySubject dateSelector = AlertDialogFragmentAccountEntrySubject.newInstance();
        dateSelector.setData(reqType, dialogCallback);
        dateSelector.show(fragmentTransaction, dialogTag);
    }
}
