/*
 * Binds a phone number to the logged-in account. The base class collects the number and SMS code,
 * sendMsgCode requests a code through SmsApi, and submit sends the code with the session token
 * through UserService. The intent's fromLogin flag decides whether skipping or a successful bind
 * resets to the main screen or just closes, and whether a first-use tip is shown. On success the
 * session's mobile number and token are replaced with the bound number and the returned token.
 */
package com.zaltano.acc369school.ui.user;

import android.os.Bundle;
import android.view.View;

import util.ToastUtil;

import session.UserSession;

import navigation.AppNavigator;

import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.SmsApi;
import com.zaltano.acc369common.data.network.UserService;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultBindInfo;
import com.zaltano.acc369school.R;

import titlebar.TitleBarUtil;

/**
 * 首次登陆绑定手机
 */
public class BindMobileActivity extends BaseVerifyMsgCodeActivity {

    /**
     * Stays false unless the launching intent carries true under "fromLogin".
     */
    public boolean fromLogin = false;

    @Override
    protected void initParams(Bundle bundle) {
        super.initParams(bundle);
        fromLogin = getIntent().getBooleanExtra("fromLogin",false);
    }

    @Override
    protected void initView() {
        super.initView();
        //返回键隐藏
        TitleBarUtil.hideBackButton(mActivity);
        TitleBarUtil.setRightButton(this, R.string.skip, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromLogin) {
                    AppNavigator.resetToMain(BindMobileActivity.this);
                } else {
                    finish();
                }
            }
        });
        TitleBarUtil.setTitle(this, "绑定手机号");

        if (fromLogin) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText("为了保证账号安全，首次使用须绑定手机号。");
        }
    }

    @Override
    public boolean sendMsgCode(String username) {
        // Reads the username field, which onClick set just before this call. Always returns true,
        // so the countdown starts as soon as the request is issued, and a failed send resets it
        // through smsCodeCallback.
        SmsApi.getInstance().sendSmsCode(mActivity, smsCodeCallback, this.username, "b", "y");
        return true;
    }

    @Override
    public void submit(String username, String password) {
       String token = UserSession.getInstance().getToken();
        // The password parameter carries the SMS code passed in from the base onClick.
        UserService.getInstance().bindMobile(mActivity, bindCallback, token, this.username, password);
    }

    /**
     * 绑定手机结果回调
     */
    ResponseCallback<ResultBindInfo> bindCallback = new ResponseCallback<ResultBindInfo>() {
        @Override
        public void onSuccess(int requestCode, ModelInfo resultInfo) {
            onBindResult(requestCode, (ResultBindInfo) resultInfo);
        }

        @Override
        public void onGetting() {
            showLoadingView("正在绑定");
        }

        @Override
        public void onError(int requestCode, ErrorInfo error) {
            // Unlike the SMS callback, this does not touch the countdown, so a running timer keeps
            // counting.
            showContentView();
            try {
                error.processErrorCode(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onBindResult(int requestCode, ResultBindInfo result) {
            showContentView();
            if (result.result.state) {
                // Stores the number from the last confirm tap and swaps in the token returned by
                // the bind, so later requests use the new token.
                UserSession.getInstance(mActivity).setMobile(username);
                UserSession.getInstance(mActivity).setToken(result.result.token);
                if (fromLogin) {
                    AppNavigator.resetToMain(BindMobileActivity.this);
                } else {
                    finish();
                }
                // The toast is shown after finish or the reset, using the activity as its context.
                ToastUtil.show(mActivity, R.string.bind_success);
            } else {
                ToastUtil.show(mActivity, R.string.bind_failure);
            }
        }
    };
}
