/*
 * Lets the user join a class by entering an invite code in a single-input form from
 * BaseSingleInputActivity. A non-empty trimmed code is sent with the session token through
 * ClassApi. On success the screen sets result 202 and finishes, which ClassListActivity uses as
 * its signal to reload its list. On failure a toast is shown and the form stays open.
 */
package com.zaltano.acc369school.ui.user;

import android.text.TextUtils;
import android.view.View;

import util.LoadingDialogUtil;
import util.ToastUtil;

import session.UserSession;

import com.zaltano.acc369common.data.network.ClassApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.base.BaseSingleInputActivity;

import titlebar.TitleBarUtil;

public class JoinClassActivity extends BaseSingleInputActivity {

    private String token;

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData, once per screen, from the current session.
        token = UserSession.getInstance().getToken();
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so an input of only spaces counts as empty and is rejected.
        value = input.getText().toString().trim();

        if (TextUtils.isEmpty(value)) {
            // The invite-code prompt string doubles as the message for empty input.
            ToastUtil.show(this, R.string.input_invite_code);
        } else {
            ClassApi.getInstance().joinClass(activity, joinCallback, token, value);
        }
    }

    @Override
    protected void initTitleBar() {
        TitleBarUtil.setTitle(this, R.string.join_class);

        tipView.setVisibility(View.GONE);
        input.setHint(R.string.invite_code);
        confirmButton.setText(R.string._sure);
    }

    @Override
    protected void requestData() {

    }

    /**
     * 加入班级结果回调
     */
    ResponseCallback<ResultStateInfo> joinCallback = new ResponseCallback<ResultStateInfo>() {
        @Override
        public void onSuccess(int requestCode, ModelInfo resultInfo) {
            onJoinResult(requestCode, (ResultStateInfo) resultInfo);
        }

        @Override
        public void onGetting() {
            LoadingDialogUtil.show(activity, R.string.loading);
        }

        @Override
        public void onError(int requestCode, ErrorInfo error) {
            LoadingDialogUtil.dismiss();
            error.processErrorCode(JoinClassActivity.this.activity);
        }

        public void onJoinResult(int requestCode, ResultStateInfo result) {
            LoadingDialogUtil.dismiss();
            if (result.result.state) {
                ToastUtil.show(JoinClassActivity.this.activity, R.string.join_class_success);
                // 202 is the code ClassListActivity checks in onActivityResult before fetching its
                // list again.
                setResult(202);
                JoinClassActivity.this.activity.finish();
            } else {
                // No result is set on failure, so the form stays open for another attempt.
                ToastUtil.show(JoinClassActivity.this.activity, R.string.join_class_failure);
            }
        }
    };
}
