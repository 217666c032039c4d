/*
 * Drives the sign-in screen. The account field starts with the last login account from
 * UserSession, and the data-bound click listener sends taps to login, registration, password
 * recovery or the saved-account popup. login sends the trimmed account and an encoded password to
 * UserService. The password is encoded with a fresh random request tag, and that same tag goes
 * along with the request. loginCallback shows a loading dialog while the request runs; on success
 * it stores the account through SubjectManager, hands the user data to AppNavigator, and then
 * opens either mobile binding or the main screen. The activity registers with AppManager in
 * initParams and unregisters in onDestroy.
 */
package com.zaltano.acc369school.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.databinding2.LoginBinding;
import subject.SubjectManager;

import util.AppManager;
import util.LoadingDialogUtil;

import session.UserSession;

import popup.PasswordPopup;

import navigation.AppNavigator;

import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.UserService;
import com.zaltano.acc369common.localbean.BindableKeywordState;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.UserInfo;
import com.zaltano.acc369common.ui.base.BasePopup;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.CheckVersionActivity;
import com.zaltano.framework.util.StorageUtils;

import java.security.SecureRandom;
import java.util.List;

public class LoginActivity extends CheckVersionActivity<LoginBinding> {
    public static String TAG = "LoginActivity";

    private ImageView showPasswordIcon;
    protected Activity activity2;
    private LinearLayout popupParent;
    private EditText accountInput;
    private EditText passwordInput;
    /**
     * Holds the two bound form values: keyword is the account and hint is the password, as login
     * reads them. The layout binds to it through setViewModel in initView.
     */
    private BindableKeywordState loginInfo;
    private BasePopup passwordPopup;
    /**
     * Replaced on every login call, so each request carries its own tag and the password is
     * encoded against that same tag.
     */
    private String requestTag;
    private final SecureRandom secureRandom = new SecureRandom();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTopbarViewId() {
        return 0;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        requestTag = String.valueOf(randomNumber());
        AppManager.getInstance().addActivity(this);
        // Prefills the account with the last account stored in UserSession and leaves the password
        // empty.
        String last = UserSession.getInstance(this).getLoginAccount();
        loginInfo = new BindableKeywordState(last, "");
        // Kept so the anonymous callbacks can pass this activity to the loading dialog, the error
        // handling and SubjectManager.
        activity2 = this;
    }

    public int randomNumber() {
        // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646 and is never negative, so the tag
        // string has no minus sign and is at most ten digits.
        return secureRandom.nextInt(Integer.MAX_VALUE);
    }

    @Override
    protected void initView() {
        LoginBinding mBing = getContentViewBinding();
        mBing.setClickListener(clickListener);
        mBing.setViewModel(loginInfo);
        accountInput = mBing.accountEdit;
        passwordInput = mBing.passwordEdit;
        showPasswordIcon = mBing.toggleImage;
        popupParent = mBing.accountLayout;
        // Runs after showPasswordIcon is assigned, because the visibility update dereferences it.
        updatePasswordIconVisibility();
    }

    protected void updatePasswordIconVisibility() {
        // 判断是否有账号，有账号才显示账号列表的popup
        if (hasSavedAccounts()) {
            showPasswordIcon.setVisibility(View.VISIBLE);
        } else {
            showPasswordIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_forget_password:
                    openForgetPassword();
                    break;
                case R.id.bt_login:
                    login();
                    break;
                case R.id.tv_register:
                    openRegister();
                    break;
                case R.id.iv_show:
                    if (passwordPopup == null) {
                        // The popup is built on the first tap and reused after that. It is sized
                        // to the account row's width at that moment.
                        passwordPopup = new PasswordPopup(LoginActivity.this, showPasswordIcon, loginInfo,
                                popupParent.getWidth());
                    }
                    passwordPopup.show(popupParent);
                    // Switches the toggle icon to its retracted image while the list is shown.
                    showPasswordIcon.setImageResource(R.drawable.icon_verification_retract);
                    break;
            }
        }
    };

    private void openRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    private boolean hasSavedAccounts() {
        List<String> subjects = SubjectManager.getInstance().getSubjects(this);
        // Needs more than one saved account. With zero or exactly one, the toggle icon is hidden;
        // with two or more, it is shown. A null list counts as none.
        return (subjects != null && subjects.size() > 1);
    }

    protected void login() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() can return null when no view has focus; the keyboard is then left as is.
        View focused = getCurrentFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getApplicationWindowToken(), 0);
        }

        // Both fields are trimmed, so leading or trailing spaces never reach the server. A new tag
        // is drawn for every attempt, and the same tag is passed to encodePassword and to the
        // login call, so the two stay in step.
        String account = loginInfo.getKeyword().trim();
        String password = loginInfo.getHint().trim();
        requestTag = String.valueOf(randomNumber());
        String encodePwd = StorageUtils.encodePassword(password, requestTag);

        UserService.getInstance().login(this, loginCallback, account, encodePwd, requestTag);

    }

    protected void openForgetPassword() {
        Intent intent = new Intent(this, LoginForgetPasswordActivity.class);
        startActivity(intent);

    }

    protected void openBindMobile() {
        Intent intent = new Intent(this, BindMobileActivity.class);
        intent.putExtra("fromLogin", true);
        startActivity(intent);
    }

    ResponseCallback<UserInfo> loginCallback = new ResponseCallback<UserInfo>() {

        @Override
        public void onSuccess(int requestCode, UserInfo result) {
            handleLoginSuccess(requestCode, result);
        }

        @Override
        public void onGetting() {
            // The dialog is tied to activity2 and is hidden again in both handleLoginSuccess and
            // onError.
            LoadingDialogUtil.show(activity2, R.string.loginInnow);
        }

        private void handleLoginSuccess(int requestCode, UserInfo result) {

            LoadingDialogUtil.hide();
            // User data is saved before navigating, so the next screen starts after the session
            // and account list are written.
            saveUserInfo(result);
            // An empty or null mobile opens the phone-binding screen with fromLogin set. Otherwise
            // the main screen opens with the result's certId.
            if (TextUtils.isEmpty(result.result.mobile)) {
                openBindMobile();
            } else {
                // 跳转到班级
                AppNavigator.goToMain(LoginActivity.this, result.result.certId);
            }
        }

        @Override
        public void onError(int errorCode, ErrorInfo errorInfo) {
            LoadingDialogUtil.hide();
            // Any exception thrown by processErrorCode is only printed and never escapes the
            // callback.
            try {
                errorInfo.processErrorCode(activity2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    private boolean saveUserInfo(UserInfo result) {
        // 1.保存账号
        String subject = loginInfo.getKeyword().trim();
        SubjectManager.getInstance().saveSubject(activity2, subject);
        // 2.保存用户信息
        return AppNavigator.navigateAfterLogin(activity2, result.result, subject);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in initParams, so AppManager drops this screen when it is
        // destroyed.
        AppManager.getInstance().removeActivity(this);
    }

}
