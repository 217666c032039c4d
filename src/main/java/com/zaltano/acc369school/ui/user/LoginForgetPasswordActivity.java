/*
 * Reuses the code-verification screen from BaseVerifyMsgCodeActivity for password recovery.
 * sendMsgCode asks SmsApi to send a code to the inherited username, and submit asks SmsApi to
 * check the entered code for that same username. When the check comes back true, resultCallback
 * opens ResetPasswordActivity with the username as the mobile extra. A false state shows a toast
 * and leaves the user on this screen.
 */
package com.zaltano.acc369school.ui.user;

import android.content.Intent;
import android.view.View;

import util.LoadingDialogUtil;
import util.ToastUtil;

import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.SmsApi;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369school.R;

import titlebar.TitleBarUtil;

public class LoginForgetPasswordActivity extends BaseVerifyMsgCodeActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        super.initView();
        // The cancel text in the title bar closes only this screen.
        TitleBarUtil.setLeftText(this, R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TitleBarUtil.showBackButton(this);
        TitleBarUtil.setTitle(this, R.string.forget_password_title);
    }

    @Override
    public boolean sendMsgCode(String mobile) {

        // The code is requested for the inherited username field, the same value that submit
        // checks and that the reset screen receives.
        SmsApi.getInstance().sendSmsCode(mActivity, smsCodeCallback, this.username, "p", "y");
        return true;
    }

    @Override
    public void submit(String mobile, String smsCode) {
        SmsApi.getInstance().checkSmsCode(mActivity, resultCallback, this.username, "p", smsCode);
    }

    ResponseCallback<ResultStateInfo> resultCallback = new ResponseCallback<ResultStateInfo>() {

        @Override
        public void onSuccess(int requestCode, ResultStateInfo result) {

            handleVerifyResult(requestCode, result);

        }

        @Override
        public void onGetting() {
            // Shows the base class's loading view; onError restores the content view.
            showLoadingView("正在验证");
        }

        @Override
        public void onError(int errorCode, ErrorInfo errorInfo) {
            showContentView();
            try {
                errorInfo.processErrorCode(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void handleVerifyResult(int requestCode, ResultStateInfo result) {
            LoadingDialogUtil.hide();
            if (!result.result.state) {
                ToastUtil.show(mActivity, "验证码错误");
            } else {
                Intent mIntent = new Intent(mActivity, ResetPasswordActivity.class);
                mIntent.putExtra("mobile", username);
                startActivity(mIntent);
            }
        }

    };

}
