/*
 * Drives the final password step for a mobile number passed in the launching intent, either
 * completing a sign-up or resetting a password depending on the "isFromReg" extra. initParams
 * reads the intent extras and creates the view model, and initView picks the title and button text
 * from that flag and binds the view model and click listener. submit checks that both entries
 * match, then calls register or resetPassword. A successful reset chains straight into a login
 * request whose callback saves the mobile and opens the main screen, while a successful
 * registration navigates directly. The activity registers itself with AppManager during setup and
 * removes itself in onDestroy.
 */
package com.zaltano.acc369school.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import subject.SubjectManager;

import util.AppManager;
import util.LoadingDialogUtil;
import util.ToastUtil;

import app.databinding2.ActivityResetPasswordBinding;

import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.UserService;
import com.zaltano.acc369common.localbean.PasswordConfirmViewModel;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.UserInfo;
import com.zaltano.acc369common.model.bean.ResultRegInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;

import titlebar.TitleBarUtil;

import navigation.AppNavigator;

public class ResetPasswordActivity extends YsDataBindingActivity<ActivityResetPasswordBinding> {
    private String mobile;
    private boolean fromReg;
    private String validateCode;
    /**
     * Keeps this activity so the anonymous callbacks can pass it as a context; it is assigned in
     * initParams, so it is null until then.
     */
    private Activity activity;
    private PasswordConfirmViewModel viewModel;
    protected Button confirmButton;

    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submit();
        }
    };


    /**
     * Callback for the reset request: onGetting shows the loading view, errors restore the content
     * view before processing the error code, and handleResult decides whether to log in.
     */
    ResponseCallback<ResultStateInfo> resetCallback = new ResponseCallback<ResultStateInfo>() {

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
            error.processErrorCode(activity);
        }

        public void handleResult(int resultCode, ResultStateInfo result) {
            showContentView();
            // A true state logs the user in at once with the new password; a false state only
            // shows a failure toast and leaves the form open.
            if (result.result.state) {//登录
                // generateCode yields 0 to 999, and the same number goes to joinPassword and, as
                // text, as the last login argument; for example, 417 is passed as "417" in both
                // places.
                String password = String.valueOf(generateCode());
                UserService.getInstance().login(activity, loginCallback,mobile,viewModel.joinPassword(password), password);
            } else {
                ToastUtil.show(activity, "重置密码失败");
            }
        }
    };

    /**
     * Login callback, reached only after a successful reset.
     */
    ResponseCallback<UserInfo> loginCallback = new ResponseCallback<UserInfo>() {

        @Override
        public void onSuccess(int resultCode, UserInfo result) {
            handleResult(resultCode, result);
        }

        @Override
        public void onGetting() {
            showLoadingView(R.string.loginInnow);
        }

        public void handleResult(int resultCode, UserInfo result) {
            showContentView();
            SubjectManager.getInstance().saveMobile(activity, mobile);
            // Both navigation calls run in this order: first with the returned user and the
            // mobile, then with that user's certId.
            AppNavigator.goToMainWithUser(activity, result.result, mobile);
            AppNavigator.goToMain(activity, result.result.certId);
        }

        @Override
        public void onError(int errorCode, ErrorInfo error) {
            // Unlike the other callbacks, this one dismisses the LoadingDialogUtil dialog rather
            // than calling showContentView. Any exception thrown while processing the error code
            // is caught and printed, so it does not escape the callback.
            LoadingDialogUtil.dismiss();
            try {
                error.processErrorCode(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // Missing "mobile" or "validateCode" extras leave these fields null. "isFromReg" defaults
        // to false, so a launch without it runs the reset flow.
        mobile = getIntent().getStringExtra("mobile");
        AppManager.getInstance().addActivity(this);
        fromReg = getIntent().getBooleanExtra("isFromReg",false);
        validateCode = getIntent().getStringExtra("validateCode");
        activity = this;
        viewModel = new PasswordConfirmViewModel();
    }

    @Override
    protected void initView() {
        TitleBarUtil.init(this);
        confirmButton = getContentViewBinding().submitButton;
        // In registration mode the title changes and the button reads "complete"; in reset mode
        // the button keeps the text from the layout.
        if (fromReg){
            TitleBarUtil.setTitle(this,R.string.register_school);
            confirmButton.setText(R.string.complete);
        } else {
            TitleBarUtil.setTitle(this,R.string.reset_password);
        }
        getContentViewBinding().setViewModel(viewModel);
        getContentViewBinding().setClickListener(confirmClickListener);
    }

    @Override
    protected void loadData() {

    }

    protected void submit() {
        // A request is sent only when the two entries are equal; otherwise a toast reports the
        // mismatch and nothing else happens.
        if(viewModel.password.get().equals(viewModel.repeatPassword.get())){
            if (fromReg){
                // Registration sends the validateCode taken from the intent, with the literal "is"
                // as the last argument.
                UserService.getInstance().register(activity,registerCallback,mobile,viewModel.getMatchedPassword(),validateCode,"is");
            } else {
                UserService.getInstance().resetPassword(activity, resetCallback, mobile, viewModel.getMatchedPassword());
            }
        }else{
            ToastUtil.show(this,R.string.password_different);
        }
    }

    /**
     * Registration callback that uses the LoadingDialogUtil dialog instead of the activity's
     * loading view. A false state dismisses the dialog and shows no message, leaving the user on
     * the form.
     */
    ResponseCallback<ResultRegInfo> registerCallback = new ResponseCallback<ResultRegInfo>() {

        @Override
        public void onSuccess(int resultCode, ResultRegInfo result) {
            handleResult(resultCode, result);
        }

        @Override
        public void onGetting() {
            LoadingDialogUtil.show(activity, R.string.loginInnow);
        }

        @Override
        public void onError(int errorCode, ErrorInfo error) {
            LoadingDialogUtil.dismiss();
            error.processErrorCode(activity);
        }

        public void handleResult(int resultCode, ResultRegInfo result) {
            LoadingDialogUtil.dismiss();
            if (result.result.state) {
                AppNavigator.goToMainWithUser(activity, result.result.userInfo, mobile);
                // A new registration passes 0 as the id to goToMain, where the login path passes
                // the user's certId.
                AppNavigator.goToMain(activity,0);
            }
        }};

    /**
     * Math.random returns a value in [0, 1), which is scaled by 1000 and truncated to give 0 to
     * 999; for example, 0.4179 becomes 417.
     */
    public int generateCode(){
        return (int)(Math.random()*1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call in initParams, so AppManager stops tracking this screen
        // once it is destroyed.
        AppManager.getInstance().removeActivity(this);
    }
}
