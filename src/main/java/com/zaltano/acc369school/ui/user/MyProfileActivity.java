/*
 * Shows the profile settings screen, bound to UserSession and the app version label. Row taps lead
 * to name, phone, password, feedback, version-check and logout actions. Changing sex goes through
 * a choice dialog and UserService.updateUserInfo, and the new value is written into UserSession
 * only after the server reports success. The manual version check sets shouldCheckVersion and
 * reuses the inherited versionCheckCallback. Its view callback is set to versionCheckCallback2 in
 * initParams, so an up-to-date result produces a toast.
 */
package com.zaltano.acc369school.ui.user;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.databinding2.ActivityMyProfileBinding;

import util.ToastUtil;

import session.UserSession;

import callback.VersionCheckCallback;

import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.UserService;
import com.zaltano.acc369common.data.network.VersionService;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.ResultClientVersionCheck;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.SchoolApplication;
import com.zaltano.acc369school.ui.CheckVersionActivity;
import com.zaltano.acc369school.ui.dialog.DateSelectorDialogs;
import com.zaltano.acc369school.ui.dialog.LogoutDialogs;

import titlebar.TitleBarUtil;

public class MyProfileActivity extends CheckVersionActivity<ActivityMyProfileBinding> implements View.OnClickListener {
    private static final String TAG = "MyProfileActivity";
    private UserSession userConfig;
    /**
     * Kept between the dialog choice and the server reply, because handleUpdateResult writes it
     * into UserSession only after success.
     */
    private String selectedSex;
    /**
     * sexLabels and sexValues are parallel arrays: the dialog shows the labels, and the chosen
     * index picks the value at the same position.
     */
    private String[] sexLabels = {"男", "女"};
    private String[] sexValues = {"m", "f"};
    private String versionName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_profile;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // Wires the inherited callback to versionCheckCallback2 before any check can run, so
        // results reach the handlers below.
        versionCheckCallback.setIViewCallBack(versionCheckCallback2);
        userConfig = UserSession.getInstance();
        // The label is the application's version name with a v in front.
        versionName = "v" + SchoolApplication.getInstance().getVersionName();
    }

    @Override
    protected void initView() {
        TitleBarUtil.setTitle(this, R.string.my_profile);
        TitleBarUtil.hideRightButton(this);
        TitleBarUtil.showBackButton(this);

        ActivityMyProfileBinding myProfileBinding = getContentViewBinding();
        myProfileBinding.setClickListener(this);
        myProfileBinding.setLabel(versionName);
        myProfileBinding.setUser(userConfig);

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_name:
                openUpdateName();
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_phone:
                openBindMobile();
                break;
            case R.id.ll_reset_password:
                Intent intent = new Intent(this, UpdatePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                Intent intent2 = new Intent(this, SettingFeedBackActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_check_version:
                // The flag is set first so that checkVersion goes ahead; without it, the tap would
                // send no request.
                shouldCheckVersion = true;
                checkVersion();
                break;
            case R.id.ll_logout:
                Log.v(TAG, "click btn logout...");
                logout();
                break;
            default:
                break;
        }

    }

    VersionCheckCallback<ResultClientVersionCheck> versionCheckCallback2 = new VersionCheckCallback<ResultClientVersionCheck>() {

        // Start and error produce no UI of their own in this callback.
        @Override
        public void onStart() {

        }

        @Override
        public void onError(int errorCode, ErrorInfo errorInfo) {

        }

        @Override
        public void onSuccess(int requestCode, ResultClientVersionCheck result) {
            // Only type 1 produces a toast here; other types produce nothing in this callback.
            if (result.result.type == 1) {
                ToastUtil.show(MyProfileActivity.this, "当前版本为最新版本");
            }

        }

    };

    private void openBindMobile() {
        Intent intent = new Intent(this, BindMobileActivity.class);
        startActivity(intent);
    }

    private void showSexDialog() {
        DateSelectorDialogs.showChoiceDialog(this, "请选择性别", sexLabels, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes sexValues, so choosing the second label gives f. If that equals
                // the stored sex, no request is sent.
                selectedSex = sexValues[which];
                if (!selectedSex.equals(userConfig.getSex())) {
                    UserService.getInstance().updateUserInfo(getApplication(), updateCallback, userConfig.getUserId(),
                            "", selectedSex);
                }

            }
        }, "sex");
    }

    private void openUpdateName() {
        Intent intent = new Intent(this, UpdateNameActivity.class);
        startActivity(intent);
    }

    private void logout() {
        LogoutDialogs.showLogoutConfirm(this);
    }

    ResponseCallback<ResultStateInfo> updateCallback = new ResponseCallback<ResultStateInfo>() {

        @Override
        public void onSuccess(int requestCode, ResultStateInfo result) {
            handleUpdateResult(requestCode, result);
        }

        @Override
        public void onGetting() {
            showLoadingView(R.string.committing);
        }

        @Override
        public void onError(int errorCode, ErrorInfo errorInfo) {
            showContentView();
            // Error codes are handled with the application context rather than the activity.
            errorInfo.processErrorCode(getApplication());
        }

        @Override
        public void onBadLine() {
            // A bad line restores the content view and shows the same failure toast as a false
            // state.
            super.onBadLine();
            showContentView();
            ToastUtil.show(getApplication(), R.string.update_failed);
        }

        protected void handleUpdateResult(int requestCode, ResultStateInfo result) {
            showContentView();
            // On success the local session is updated to match the server; on a false state the
            // session keeps its old sex.
            if (result.result.state) {
                ToastUtil.show(getApplication(), R.string.update_success);
                userConfig.setSex(selectedSex);
            } else {
                ToastUtil.show(getApplication(), R.string.update_failed);
            }
        }
    };

    protected void checkVersion() {
        // The request is sent only while shouldCheckVersion is true, which the check-version row
        // sets before calling.
        if (shouldCheckVersion) {
            VersionService.getInstance().checkVersion(activity, versionCheckCallback, false);
        }
    }

}
