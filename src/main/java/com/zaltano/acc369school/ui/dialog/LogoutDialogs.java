/*
 * Asks the user to confirm logging out through the inherited confirm dialog helper, and on
 * confirmation hands the activity to AppNavigator.logout.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.framework.util.AspLog;

import navigation.AppNavigator;

public class LogoutDialogs {
    private static final String TAG = "DialogLogout";


    /**
     * 退出登录弹框
     */
    public static void showLogoutConfirm(final Activity activity) {
        // The prompt and both button labels are escaped string literals. The left button only
        // closes the dialog; the right one closes it and then logs out.
        DateSelectorDialogs.showConfirmDialog(activity, "\u4f60\u771f\u7684\u8981\u8f6c\u8eab\u79bb\u5f00\u5417\uff1f", "\u5426", "\u662f", new BaseDialogCallbacks.DialogClickListener() {
            @Override
            public void clickLeft(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void clickRight(Dialog dialog) {
                AspLog.log(TAG, " right button...");
                dialog.dismiss();
                AppNavigator.logout(activity);
            }
        }, TAG);
    }
}
