/*
 * Collects free-text feedback and submits it. setActivity hands this activity to the layout
 * binding, which gives the layout the public content field and this onClick handler. Tapping the
 * frame around the editor focuses it and opens the soft keyboard. Tapping confirm sends the
 * non-empty text together with the current user id and the application's product flavor through
 * FeedbackApi. The callback shows a loading dialog while the request runs and closes the screen
 * once the server reports success.
 */
package com.zaltano.acc369school.ui.user;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.databinding2.FeedbackBinding;

import util.LoadingDialogUtil;
import util.ToastUtil;

import session.UserSession;

import com.MyApplication;
import com.zaltano.acc369common.data.network.FeedbackApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;

import titlebar.TitleBarUtil;

public class SettingFeedBackActivity extends YsDataBindingActivity<FeedbackBinding> implements View.OnClickListener {

    /**
     * The text that is actually sent; the EditText reference below is used only to move focus and
     * open the keyboard.
     */
    public ObservableField<String> content = new ObservableField<>();
    private EditText feedbackEditText;
    private Activity activity;



    ResponseCallback<ResultStateInfo> feedbackCallback = new ResponseCallback<ResultStateInfo>() {

        @Override
        public void onSuccess(int resultCode, ResultStateInfo result) {
            handleResult(resultCode, result);
        }

        @Override
        public void onGetting() {
            LoadingDialogUtil.show(SettingFeedBackActivity.this, R.string.loading);
        }

        @Override
        public void onError(int errorCode, ErrorInfo error) {
            // An error only dismisses the dialog, with no message, and the screen stays open for
            // another attempt.
            LoadingDialogUtil.dismiss();
        }

        public void handleResult(int resultCode, ResultStateInfo result) {
            LoadingDialogUtil.dismiss();
            // A false state dismisses the dialog and keeps the form open without a toast.
            if(result.result.state) {
                ToastUtil.show(SettingFeedBackActivity.this, "反馈提交成功");
                finish();
            }
        }


    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        activity = this;
    }

    @Override
    protected void initView() {
        TitleBarUtil.init(this);
        TitleBarUtil.setTitle(this,R.string.help_feedback);
        TitleBarUtil.setBackButton(this);
        getContentViewBinding().setActivity(this);
        feedbackEditText = getContentViewBinding().feedbackEdit;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lt_feedbackFrame:
                // Focusability is turned on before requestFocus, because requestFocus does not
                // move focus to a view that cannot take it; the keyboard is then shown explicitly
                // through InputMethodManager.
                feedbackEditText.setFocusable(true);
                feedbackEditText.setFocusableInTouchMode(true);
                feedbackEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) feedbackEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(feedbackEditText, 0);
                break;
            case R.id.bt_confirm:
                // The user id is read from the session at click time, not when the screen opens.
                String uId = UserSession.getInstance().getUserId();
                // TextUtils.isEmpty treats null and "" the same way, so both show the "no empty
                // feedback" toast, while whitespace-only text is still sent.
                if(!TextUtils.isEmpty(content.get()))
                    FeedbackApi.getInstance().sendFeedback(activity, feedbackCallback, uId , content.get(), MyApplication.getInstance().getProductFlavor());
                else
                    ToastUtil.show(this,R.string.feedback_no_null);
                break;
            default:
                break;

        }
    }
}
