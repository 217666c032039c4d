/*
 * Reuses the code-verification screen from BaseVerifyMsgCodeActivity for registration, with the
 * confirm button relabelled as next step. sendMsgCode and submit call SmsApi for the inherited
 * username with the r type, and submit keeps the typed code. When the server reports the code as
 * valid, ResetPasswordActivity opens with the username, the isFromReg flag and that stored code.
 * An invalid code shows a toast.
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

public class RegisterActivity extends BaseVerifyMsgCodeActivity {

    /**
     * Stored in submit before the check call, so handleVerifyResult can forward the exact code
     * that was sent for checking.
     */
    private String validateCode;

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.setLeftText(this, R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TitleBarUtil.showBackButton(this);
        TitleBarUtil.setTitle(this, R.string.register_school);
        confirmButton.setText(R.string.next_step);
    }

    @Override
    public boolean sendMsgCode(String mobile) {
        SmsApi.getInstance().sendSmsCode(mActivity, smsCodeCallback, this.username, "r", "y");
        return true;
    }

    @Override
    public void submit(String mobile, String smsCode) {
        this.validateCode = smsCode;
        SmsApi.getInstance().checkSmsCode(mActivity, resultCallback, this.username, "r", smsCode);
    }

    ResponseCallback<ResultStateInfo> resultCallback = new ResponseCallback<ResultStateInfo>() {

        @Override
        public void onSuccess(int requestCode, ResultStateInfo result) {
            handleVerifyResult(requestCode, result);
        }

        @Override
        public void onGetting() {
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
                Intent mIntent = new Intent(RegisterActivity.this, ResetPasswordActivity.class);
                mIntent.putExtra("mobile", username);
                // isFromReg and validateCode tell ResetPasswordActivity this flow came from
                // registration; the forgot-password screen passes only mobile.
                mIntent.putExtra("isFromReg", true);
                mIntent.putExtra("validateCode", validateCode);

                startActivity(mIntent);
            }
        }

    };

}
