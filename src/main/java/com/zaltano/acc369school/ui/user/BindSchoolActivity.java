/*
 * Links a school account to the current user through a two-field form from
 * BaseDoubleInputActivity, with an account and a password. On confirm, an empty field is rejected
 * with a toast. Otherwise the password is encrypted with a fresh random salt and sent, together
 * with the salt and the session token, through UserService. A successful bind sets result 201,
 * finishes, and broadcasts the bind_account action with isBinded set to true. A failure only shows
 * a toast and leaves the form open.
 */
package com.zaltano.acc369school.ui.user;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import util.LoadingDialogUtil;
import util.ToastUtil;

import session.UserSession;

import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.UserService;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.open.umeng.UmengReporter;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.base.BaseDoubleInputActivity;
import com.zaltano.framework.util.StorageUtils;
import com.zaltano.framework.util.UrlHelper;

import titlebar.TitleBarUtil;

public class BindSchoolActivity extends BaseDoubleInputActivity {

    /**
     * Read once in initData, so a token changed later in the session is not picked up by this
     * screen.
     */
    protected String token;

    @Override
    protected void initData() {
        super.initData();
        token = UserSession.getInstance().getToken();
    }

    @Override
    public void onClick(View view) {
        // Values are not trimmed, so a field holding only spaces passes the emptiness checks
        // below.
        firstValue = firstInput.getText().toString();
        secondValue = secondInput.getText().toString();

        if (TextUtils.isEmpty(firstValue)) {
            ToastUtil.show(this, R.string.empty_account);
        } else if (TextUtils.isEmpty(secondValue)) {
            ToastUtil.show(this, R.string.empty_password);
        } else {
            // A new salt is made on every tap, and that same salt is sent alongside the encrypted
            // password.
            String salt = UrlHelper.randomSalt();
            String password = StorageUtils.encryptPassword(secondValue, salt);
            UserService.getInstance().bindSchoolAccount(this, bindCallback, token, firstValue, password, salt);
            // The report is made when the request is issued, before its outcome is known.
            UmengReporter.reportBindSchool(this);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Masks the second field so the school password is not shown as it is typed.
        secondInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void initTitleBar() {
        TitleBarUtil.setTitle(this, R.string.bind_school_account);
        // This method also sets hints and the button label, and it hides the tip view that the
        // two-field form provides.
        tipView.setVisibility(View.GONE);
        firstInput.setHint(R.string.input_school_account);
        secondInput.setHint(R.string.input_school_password);
        confirmButton.setText(R.string._bind);
    }

    @Override
    protected void requestData() {
    }

    /**
     * 绑定结果回调
     */
    ResponseCallback<ResultStateInfo> bindCallback = new ResponseCallback<ResultStateInfo>() {
        @Override
        public void onSuccess(int requestCode, ModelInfo resultInfo) {
            onBindResult(requestCode, (ResultStateInfo) resultInfo);
        }

        @Override
        public void onGetting() {
            LoadingDialogUtil.show(BindSchoolActivity.this, R.string.loading);
        }

        @Override
        public void onError(int requestCode, ErrorInfo error) {
            LoadingDialogUtil.dismiss();
            // Unlike the other screens' callbacks, this is not wrapped in a try block.
            error.processErrorCode(BindSchoolActivity.this);
        }

        public void onBindResult(int requestCode, ResultStateInfo result) {
            LoadingDialogUtil.dismiss();
            if (result.result.state) {
                ToastUtil.show(BindSchoolActivity.this,R.string.bind_success);
                // 201 tells the caller that the bind succeeded.
                setResult(201);
                finish();
                // finish() does not end this method, so the broadcast is still sent after the
                // activity is marked to close.
                Intent intent = new Intent();
                intent.setAction("com.zaltano.school369.bind_account");
                intent.putExtra("isBinded",true);
                sendBroadcast(intent);
            } else {
                ToastUtil.show(BindSchoolActivity.this,R.string.bind_failure);
            }
        }
    };
}
