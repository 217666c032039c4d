package com.zaltano.acc369school.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cache.ServiceManager;

import session.LaunchRecord;
import session.UserSession;

import navigation.AppNavigator;

import app.databinding2.WelcomeBinding;

import com.MyApplication;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.UserService;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.UserInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.user.LoginActivity;
import com.zaltano.framework.util.DateUtils;
import com.zaltano.framework.util.NetworkUtils;

public class WelcomeActivity extends YsDataBindingActivity<WelcomeBinding> {
    private static String TAG = WelcomeActivity.class.getSimpleName();
    protected Activity activity;
    protected TextView companyInfoView;
    protected String companyInfo;
    protected LinearLayout backgroundLayout;
    /**
     * Read once in initParams and used only to decide whether login is needed. navigate sends the
     * token read again from UserSession.
     */
    private String accessToken;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected int getTopbarViewId() {
        return 0;
    }

    @Override
    protected void initParams(Bundle bundle) {
        accessToken = UserSession.getInstance(this).getToken();
        // %s receives the current year formatted with the pattern "yyyy".
        companyInfo = String.format("\u00a92013-%sExample Corp.All Rights Reserved", DateUtils.format(System.currentTimeMillis(), "yyyy"));
        activity = this;
        ServiceManager.getInstance().init();

    }

    @Override
    protected void initView() {
        companyInfoView = (TextView) findViewById(R.id.tv_company_info);
        backgroundLayout = (LinearLayout) findViewById(R.id.ll_bg);
        companyInfoView.setText(companyInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both next-page codes lead to navigate; they differ only in the delay used when they are
     * sent.
     */
    private static final int MSG_SPLASH_START = 1000;
    private static final int MSG_NEXT_PAGE_FAST = 1001;
    private static final int MSG_NEXT_PAGE_DELAYED = 1002;
    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the thread
     * constructing the activity, so navigate runs on that thread.
     */
    private Handler navigationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NEXT_PAGE_FAST:
                    navigate();
                    break;
                case MSG_NEXT_PAGE_DELAYED:
                    navigate();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void loadData() {
        boolean isFirstLaunch = LaunchRecord.getInstance().isFirstLaunch();
        // The previous version name is read before the next line overwrites it. For example,
        // stored 3.8.8 against current 3.8.9 takes the 1000 ms path.
        String appVersionCode = LaunchRecord.getInstance().getVersionName();
        String curAppVersionCode = MyApplication.getInstance().getVersionName();
        LaunchRecord.getInstance().setVersionName(curAppVersionCode);

        if (isFirstLaunch || !appVersionCode.equals(curAppVersionCode)) {
            navigationHandler.sendEmptyMessageDelayed(MSG_NEXT_PAGE_DELAYED, 1000);
        } else {
            navigationHandler.sendEmptyMessageDelayed(MSG_NEXT_PAGE_FAST, 500);
        }
    }

    private void prepareLaunch() {
    }

    protected void navigate() {
        // No token means a login is required: the screen opens LoginActivity and finishes without
        // any network call.
        if (TextUtils.isEmpty(accessToken)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            String account = UserSession.getInstance().getToken();
            // The token is sent with loginCallback; the reply decides between the main screen and
            // error handling.
            UserService.getInstance().loginByToken(activity, loginCallback, account, true);
        } else {
            AppNavigator.resetToMain(this);
        }
    }


    ResponseCallback<UserInfo> loginCallback = new ResponseCallback<UserInfo>() {

        @Override
        public void onSuccess(int tag, ModelInfo result) {
            handleLoginSuccess(tag, (UserInfo) result);
        }

        @Override
        public void onGetting() {
        }

        @Override
        public void onError(int tag, ErrorInfo errorInfo) {
            try {
                errorInfo.processErrorCode(activity);
                // processErrorCode runs first. For codes "111" and "009" this callback does
                // nothing more; any other code, or any exception thrown while handling, resets to
                // the main screen.
                if (!"111".equalsIgnoreCase(errorInfo.error.code)
                        && !"009".equalsIgnoreCase(errorInfo.error.code)) {
                    AppNavigator.resetToMain(activity);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                AppNavigator.resetToMain(activity);
            }


        }

        @Override
        public void onBadLine() {
            AppNavigator.resetToMain(activity);
        }

        @Override
        public void onDataError() {
            AppNavigator.resetToMain(activity);
        }

        public void handleLoginSuccess(int tag, UserInfo bean) {
            // The login result goes to goToMain, and resetToMain then runs on the same activity.
            AppNavigator.goToMain(activity, bean.result);
            AppNavigator.resetToMain(activity);

        }

    };


    private int randomDelay() {
        // Math.random is in [0, 1), so the cast gives 0 to 999.
        return (int) (Math.random() * 1000);
    }

    private void goToMain(int userType) {
        // Finishing the splash keeps the back button from returning to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
