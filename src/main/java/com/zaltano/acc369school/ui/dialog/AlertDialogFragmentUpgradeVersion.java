/*
 * Shows a modal upgrade prompt that neither the back key nor an outside touch can close, and on
 * confirmation starts a background download of the new package. The launcher stores the upgrade
 * info with setUpgradeInfo before showing the fragment. onCreateDialog inflates the layout, and
 * initViews binds it. The shared click listener then either dismisses the prompt or calls
 * startDownload. On API 23 and up, startDownload checks the external-storage write permission; if
 * it is missing, it requests it, and onRequestPermissionsResult calls startDownload again once it
 * is granted.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.AppManager;
import util.ToastUtil;

import com.zaltano.acc369common.ui.dialog.YsDialogFragment;
import com.zaltano.acc369school.R;
import com.zaltano.framework.download.DownloadService;
import com.zaltano.framework.util.AspLog;

public class AlertDialogFragmentUpgradeVersion extends YsDialogFragment implements DialogInterface.OnKeyListener {
    private static final String TAG = "AlertDialogFragmentUpgradeVersion";

    protected Activity activity;
    protected Dialog dialog;
    protected TextView titleView;
    protected TextView contentView;
    protected LinearLayout twoButtonLayout;
    protected TextView forceUpgradeView;
    protected TextView leftButton;
    protected TextView rightButton;
    protected int upgradeType = 0; //升级类型，3 为强制升级
    protected String title;
    protected String content;
    protected String downloadUrl;


    public static AlertDialogFragmentUpgradeVersion newInstance() {
        AlertDialogFragmentUpgradeVersion dialogFragment = new AlertDialogFragmentUpgradeVersion();
        return dialogFragment;
    }

    /**
     * Must be called before the fragment builds its dialog, because initViews reads these fields
     * through bindContent when onCreateDialog runs.
     */
    public void setUpgradeInfo(int upgradeType, String title, String content, String downloadUrl) {
        this.upgradeType = upgradeType;
        this.title = title;
        this.content = content;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = this.getActivity();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_upgrade_version, null);
        dialog = new Dialog(activity, R.style.Theme_dialog);
        dialog.setContentView(view,
                new ViewGroup.LayoutParams(activity.getWindowManager().getDefaultDisplay()
                        .getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        initViews(view);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // 点击外面不消失
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is not cancelable and the key listener swallows back, so only the buttons
        // close it. In force mode that means startDownload, which dismisses only once the
        // permission is held.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(this);

        return dialog;
    }

    private void initViews(View view) {
        titleView = (TextView)view.findViewById(R.id.tv_dialog_title);
        contentView = (TextView)view.findViewById(R.id.tv_update_content);
        twoButtonLayout = (LinearLayout)view.findViewById(R.id.ll_two_button);
        forceUpgradeView = (TextView)view.findViewById(R.id.tv_force_upgrade);  // 强制升级按钮
        leftButton = (TextView)view.findViewById(R.id.tv_left);
        rightButton = (TextView)view.findViewById(R.id.tv_right);

        bindContent(upgradeType, title, content);

        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        forceUpgradeView.setOnClickListener(clickListener);
    }

    private void bindContent(int upgradeType, String title, String content) {
        // Type 3 shows the single force-upgrade button and hides the dismiss/confirm pair.
        // INVISIBLE rather than GONE keeps the hidden views' space in the layout. Any other value,
        // including the default 0, shows the two-button pair.
        if (upgradeType == 3) {
            forceUpgradeView.setVisibility(View.VISIBLE);
            twoButtonLayout.setVisibility(View.INVISIBLE);
        } else {
            forceUpgradeView.setVisibility(View.INVISIBLE);
            twoButtonLayout.setVisibility(View.VISIBLE);
        }

        titleView.setText(title);
        contentView.setText(content);
    }

    private void startDownload() {
        // The permission is checked only on API 23 (M) and above; on older versions it is granted
        // at install, so the download branch runs directly. Request code 111 is matched again in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},111);
        } else {
            // The dialog is dismissed before the URL is checked, so an empty URL shows a toast and
            // leaves no dialog on screen.
            dialog.dismiss();
            if (TextUtils.isEmpty(downloadUrl)) {
                ToastUtil.show(activity, R.string.downloadLink_Null);
            } else {
                ToastUtil.show(activity,getResources().getString(R.string.download_progress));
                // The service receives the app name as "title" and the URL as "downloadUrl". Right
                // after the service starts, AppManager's exitApp is called.
                Intent intent = new Intent(activity, DownloadService.class);
                intent.putExtra("title", getResources().getString(R.string.app_name));
                intent.putExtra("downloadUrl", downloadUrl);
                activity.startService(intent);
                AppManager.getInstance().exitApp();
            }
        }
    }

    /**
     * 按钮点击响应
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The left button only dismisses; the right button and the force-upgrade button both
            // go to startDownload and differ only in the log line.
            switch (v.getId()) {
                case R.id.tv_left:
                    dialog.dismiss();
                    break;
                case R.id.tv_right:
                    AspLog.log(TAG, " click right button...");
                    startDownload();
                    break;
                case R.id.tv_force_upgrade:
                    AspLog.log(TAG, " click force upgrade...");
                    startDownload();
                    break;
            }
        }
    };

    /**
     * Dialog 按键事件，屏蔽返回键
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        AspLog.log(TAG, " keyCode:" + keyCode);
        // Returning true consumes the back key on both its down and up events; every other key
        // returns false and keeps its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {   //返回键
            return true;
        }

        return false;
    }

    /**
     * 接受权限的返回结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(111 == requestCode) {
            // An empty grantResults array, which the platform can deliver when the request is
            // interrupted, counts as denied and shows the no-permission toast.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload();
            } else {
                ToastUtil.show(activity,"没有下载权限");
            }
        }
    }
}
