/*
 * Lets a signed-in user change their password through a PasswordForm bound to the layout. The
 * confirm listener calls updatePassword, which requires the new and confirmation entries to match.
 * It then encrypts the old password and the confirmation with StorageUtils.encrypt and sends them
 * with the session user id. The callback switches between the loading view and the content view,
 * reports the outcome in a toast, and closes the screen on success.
 */
package com.zaltano.acc369school.ui.user;

import android.os.Bundle;
import android.view.View;

import util.ToastUtil;

import session.UserSession;

import app.databinding2.UpdatePasswordBinding;

import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.UserService;
import com.zaltano.acc369common.localbean.PasswordForm;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.StorageUtils;

import titlebar.TitleBarUtil;

public class UpdatePasswordActivity extends YsDataBindingActivity<UpdatePasswordBinding>{
    private PasswordForm passwordModel;



    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updatePassword();
        }
    };

    ResponseCallback<ResultStateInfo> updateCallback = new ResponseCallback<ResultStateInfo>() {

        @Override
        public void onSuccess(int resultCode, ResultStateInfo result) {
            handleResult(resultCode, result);
        }

        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int errorCode, ErrorInfo error) {
            showContentView();
            error.processErrorCode(UpdatePasswordActivity.this.mActivity);
        }

        public void handleResult(int resultCode, ResultStateInfo result) {
            showContentView();
            if (result.result.state) {
                ToastUtil.show(mActivity, "密码修改成功");
                finish();
            } else {
                ToastUtil.show(mActivity, "密码修改失败");
            }
        }

    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        passwordModel = new PasswordForm();
        // mActivity is not declared in this class; it is assigned here so the callback can use it
        // as its context.
        mActivity = this;
    }

    @Override
    protected void initView() {
        TitleBarUtil.setTitle(this, "修改密码");
        TitleBarUtil.init(this);
        getContentViewBinding().setClickListener(confirmClickListener);
        getContentViewBinding().setForm(passwordModel);
    }

    @Override
    protected void loadData() {

    }


    protected void updatePassword() {
        String oldPassword = passwordModel.oldPassword.get();
        String newPassword = passwordModel.newPassword.get();
        String confirmPassword = passwordModel.confirmPassword.get();

        // Only matching new and confirmation entries go further. Because the two are equal, the
        // encrypted confirmation is what gets sent as the new password.
        if(confirmPassword.equals(newPassword)){
            oldPassword = StorageUtils.encrypt(oldPassword);
            confirmPassword = StorageUtils.encrypt(confirmPassword);

            String userId = UserSession.getInstance().getUserId();
            // Argument order is old password, new password, then user id.
            UserService.getInstance().updatePassword(mActivity, updateCallback, oldPassword,confirmPassword,userId);
        }else {
            ToastUtil.show(this, "密码输入不一致");

        }

    }

}
