/*
 * Shows the upgrade prompt fragment with the given type, texts and download link; type 3 makes it
 * a forced upgrade.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Activity;
import android.app.FragmentTransaction;

public class UpgradeVersionDialogs {

    private static final String TAG = "DialogUpgradeVersion";

    /**
     * 版本升级弹出框
     */
    public static void showUpgradeVersion(Activity activity,
                                          int upgradeType,
                                          String title,
                                          String content,
                                          String downLoadUrl) {
        // The fragment is shown under TAG, so callers cannot choose the tag. The upgrade info is
        // stored before show because the fragment reads it when its dialog is created.
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        AlertDialogFragmentUpgradeVersion upgradeVersion = AlertDialogFragmentUpgradeVersion.newInstance();
        upgradeVersion.setUpgradeInfo(upgradeType, title, content, downLoadUrl);
        upgradeVersion.show(fragmentTransaction, TAG);
    }
}
