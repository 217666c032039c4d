/*
 * Lets a user join a class by entering a code held in the public ObservableField inviteCode. Every
 * click sends the token and the current code either to TrainCourseApi as an exchange code, when
 * AppConfig enables train courses, or to InviteApi as an invite code. Both callbacks show a
 * loading view while the request runs and restore the content view on every outcome. A true result
 * state sets result code 1 and finishes; otherwise they toast a wrong-code message.
 */
package com.zaltano.acc369school.ui.teachingClass;

import android.app.Activity;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import util.ToastUtil;

import session.UserSession;

import app.databinding2.AddTeachingClassBinding;

import com.zaltano.acc369common.data.network.TrainCourseApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.InviteApi;
import com.zaltano.acc369common.global.AppConfig;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultTrainCourseExchange;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;

import titlebar.TitleBarUtil;

public class AddTeachingClassActivity extends YsDataBindingActivity<AddTeachingClassBinding> implements View.OnClickListener {

    /**
     * Holds this activity for the callbacks; it is assigned in initParams and is null before that.
     */
    private Activity activity;


    /**
     * Holds null until something sets it, so a submit before any entry sends a null code.
     */
    public ObservableField<String> inviteCode = new ObservableField<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_teaching_class;
    }


    @Override
    protected void initParams(Bundle savedInstanceState) {
        activity = this;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initView() {
        getContentViewBinding().setActivity(this);
        TitleBarUtil.setTitle(this, "加入班课");
        TitleBarUtil.setupBackButton(this);
    }

    @Override
    protected void loadData() {
    }



    @Override
    public void onClick(View view) {
        // The choice is made on each click, so the request type follows AppConfig at the time of
        // the tap.
        if (AppConfig.isTrainCourseEnabled()){
            submitExchange();
        }else{
            submitInvite();
        }
    }

    private void submitInvite() {
        String token = UserSession.getInstance().getToken();
        InviteApi.getInstance().inviteToClass(activity, inviteCallback, token, inviteCode.get());
    }

    private void submitExchange(){
        String token = UserSession.getInstance().getToken();
        TrainCourseApi.getInstance().exchangeTrainCourse(activity,exchangeCallback,token,inviteCode.get());

    }

    ResponseCallback<ResultStateInfo> inviteCallback = new ResponseCallback<ResultStateInfo>() {

        @Override
        public void onGetting() {
            showLoadingView(R.string.committing);
        }

        @Override
        public void onError(int status, ErrorInfo error) {
            showContentView();
            // ErrorInfo handles the failure itself; the content view is restored first so the
            // loading view does not stay up.
            error.processErrorCode(activity);
        }

        @Override
        public void onBadLine() {
            // The base handling runs first, then the screen leaves the loading state and shows the
            // network error toast.
            super.onBadLine();
            showContentView();
            ToastUtil.show(activity, R.string.network_error);
        }

        @Override
        public void onSuccess(int status, ResultStateInfo data) {
            onInviteResult(status, data);
        }


        public void onInviteResult(int status, ResultStateInfo info) {
            showContentView();
            if (info.result.state) {
                // 1 is Activity.RESULT_FIRST_USER, not RESULT_OK, so a caller must compare against
                // 1 to detect a successful join.
                setResult(1);
                ToastUtil.show(activity, R.string.commit_success);
                finish();
            } else {
                ToastUtil.show(activity, "邀请码错误");
            }
        }

    };

    ResponseCallback<ResultTrainCourseExchange> exchangeCallback = new ResponseCallback<ResultTrainCourseExchange>() {

        @Override
        public void onGetting() {
            showLoadingView(R.string.committing);
        }

        @Override
        public void onError(int status, ErrorInfo error) {
            showContentView();
            error.processErrorCode(activity);
        }

        @Override
        public void onBadLine() {
            super.onBadLine();
            showContentView();
            ToastUtil.show(activity, R.string.network_error);
        }

        @Override
        public void onSuccess(int status, ResultTrainCourseExchange data) {
            onExchangeResult(status, data);
        }


        public void onExchangeResult(int status, ResultTrainCourseExchange info) {
            showContentView();
            // Same success rule as the invite path: a true state returns result code 1 and closes,
            // while false keeps the screen open for another code.
            if (info.result.state) {
                setResult(1);
                ToastUtil.show(activity, R.string.commit_success);
                finish();
            } else {
                ToastUtil.show(activity, "兑换码错误");
            }
        }

    };
}
