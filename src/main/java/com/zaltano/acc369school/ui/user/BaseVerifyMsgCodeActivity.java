/*
 * Base screen for checking a phone number with an SMS code. initView ties conditions on the phone
 * and code inputs to the send and confirm buttons. onClick reads the trimmed inputs and routes
 * taps to the abstract sendMsgCode and submit that subclasses implement. When sendMsgCode returns
 * true, a 60-second MsgCodeTimer blocks the send button and shows a countdown, and resetSendCode
 * ends that countdown early. The shared smsCodeCallback reports SMS request outcomes and resets
 * the button on any failure. The activity registers with AppManager in initParams and removes
 * itself in onDestroy.
 */
package com.zaltano.acc369school.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import util.AppManager;
import util.ToastUtil;

import app.databinding2.VerifyMsgCodeBinding;

import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.SmsCodeInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.ConditionButton;

/**
 * 验证手机验证码
 */
public abstract class BaseVerifyMsgCodeActivity extends YsDataBindingActivity<VerifyMsgCodeBinding> implements View.OnClickListener {

    protected EditText usernameEdit;

    protected EditText msgCodeEdit;

    protected ConditionButton sendMsgCodeButton;

    protected ConditionButton confirmButton;

    protected TextView tipText;

    /**
     * Created in initView, so initView must run before any click or resetSendCode touches it.
     */
    protected MsgCodeTimer timer;

    /**
     * Overwritten from the trimmed input on every send or confirm tap; subclasses and their
     * callbacks read this field.
     */
    protected String username;

    protected String msgCode;

    protected Handler handler;

    @Override
    protected void initParams(Bundle bundle) {
        // Paired with removeActivity in onDestroy so the manager does not keep a finished
        // activity.
        AppManager.getInstance().addActivity(this);
        this.mActivity = this;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verify_msg_code;
    }

    protected void initView() {
        usernameEdit = (EditText) findViewById(R.id.et_username);
        msgCodeEdit = (EditText) findViewById(R.id.et_msg_code);
        sendMsgCodeButton = (ConditionButton) findViewById(R.id.btn_send_msg_code);
        confirmButton = (ConditionButton) findViewById(R.id.btn_confirm);
        // Send needs only a phone-mode number, while confirm also requires a non-empty code.
        sendMsgCodeButton.addCondition(usernameEdit, ConditionButton.MODE.PHONE);
        confirmButton.addCondition(usernameEdit, ConditionButton.MODE.PHONE);
        confirmButton.addCondition(msgCodeEdit, ConditionButton.MODE.NOT_EMPTY);
        sendMsgCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        tipText = (TextView) findViewById(R.id.tv_tip);
        // 60 * 1000 = 60000 ms total with a tick every 1000 ms; onTick shows whole seconds by
        // integer division, so 59400 ms remaining reads 59.
        timer = new MsgCodeTimer(60 * 1000, 1000);
    }

    protected void loadData() {

    }

    /**
     * The second argument receives the SMS code typed by the user, despite its name.
     */
    public abstract void submit(String username, String password);

    /**
     * Returning true starts the countdown; returning false leaves the send button clickable.
     */
    public abstract boolean sendMsgCode(String username);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                username = usernameEdit.getText().toString().trim();
                msgCode = msgCodeEdit.getText().toString().trim();

                submit(username, msgCode);
                break;
            case R.id.btn_send_msg_code:
                username = usernameEdit.getText().toString().trim();
                boolean isSent = sendMsgCode(username);
                if (isSent) {
                    timer.start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so onFinish is called directly to restore the
     * button text, background and clickability.
     */
    public void resetSendCode() {
        timer.cancel();
        timer.onFinish();
    }

    /**
     * Inner class so its callbacks can reach the enclosing activity's send button.
     */
    class MsgCodeTimer extends CountDownTimer {
        public MsgCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            sendMsgCodeButton.setText(R.string.acquire_message_code);
            sendMsgCodeButton.setBackgroundResource(R.drawable.shape_button_background_day);
            // Padding is set again after the background swap, because setting a background
            // resource can replace the view's padding with the drawable's.
            sendMsgCodeButton.setPadding(20, 0, 20, 0);
            sendMsgCodeButton.setClickable(true);
        }

        public void onTick(long millisUntilFinished) {
            // Each tick disables clicks again, so taps stay blocked for the whole countdown.
            sendMsgCodeButton.setClickable(false);
            sendMsgCodeButton.setBackgroundResource(R.drawable.outline_button);
            sendMsgCodeButton.setText((millisUntilFinished / 1000) + "秒后重新发送");
        }
    }

    /**
     * 获取验证码结果回调
     */
    ResponseCallback<SmsCodeInfo> smsCodeCallback = new ResponseCallback<SmsCodeInfo>() {
        @Override
        public void onSuccess(int requestCode, ModelInfo resultInfo) {
            onSmsCodeResult(requestCode, (SmsCodeInfo) resultInfo);
        }

        @Override
        public void onGetting() {
            showLoadingView("正在发送验证码");
        }

        @Override
        public void onError(int requestCode, ErrorInfo error) {
            showContentView();
            // Cancels the countdown started when sending, so the user can ask for a new code
            // straight away.
            resetSendCode();
            // Any exception from error handling is caught and printed, so a failing handler does
            // not end the callback abnormally.
            try {
                error.processErrorCode(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onSmsCodeResult(int requestCode, SmsCodeInfo result) {
            showContentView();
            // Only failure is acted on; on success the countdown keeps running. The regState value
            // picks the message: "n" for an unregistered phone, "y" for a registered one, anything
            // else for a generic failure.
            if (!result.result.state) {
                resetSendCode();
                if (result.result.regState.equals("n")) {
                    ToastUtil.show(mActivity, "手机尚未注册,验证码发送失败");
                } else if (result.result.regState.equals("y")) {
                    ToastUtil.show(mActivity, "手机已注册，验证码发送失败");
                } else {
                    ToastUtil.show(mActivity, "验证码发送失败");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

}
