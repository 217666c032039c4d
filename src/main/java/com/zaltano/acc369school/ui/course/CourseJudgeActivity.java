/*
 * Lets the user score a course and write a review, then submits both for the course of the order
 * passed in the intent. initView reads the OrderInfo extra, starts the rating at five stars and
 * installs the submit handler. The handler checks the text, shows a loading view and calls
 * submitTrainCourseEvaluate. The callback hides the loading view and finishes the screen only when
 * the server reports success. onBackPressed asks for confirmation before typed text is discarded.
 */
package com.zaltano.acc369school.ui.course;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.databinding2.CourseJudgeBinding;

import util.ToastUtil;

import session.UserSession;

import titlebar.TitleBarUtil;

import com.zaltano.acc369common.data.network.TrainCourseApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultTrainCourseEvaluate;
import com.zaltano.acc369common.model.bean.OrderInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.order.DialogConfirmNotice;

public class CourseJudgeActivity extends YsDataBindingActivity<CourseJudgeBinding> {
    private RatingBar ratingBar;
    private EditText commentInput;
    /**
     * Read from the "data" intent extra in initView; the submit handler dereferences it, so the
     * extra must be present.
     */
    private OrderInfo orderInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_course_judge;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle params) {

    }

    @Override
    protected void initView() {
        ratingBar = getContentViewBinding().ratingBar;
        ratingBar.setStar(5);
        TitleBarUtil.setBackButton(this);
        TitleBarUtil.setTitle(this, "课程评价");
        orderInfo  = (OrderInfo) getIntent().getSerializableExtra("data");
        commentInput = getContentViewBinding().edJudge;
        getContentViewBinding().setClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onClick(View v) {
                // Input is trimmed, so text made only of spaces counts as empty and is refused
                // with a toast.
                String content = commentInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(mActivity, "请输入评价");
                    return;
                }
                String userId = UserSession.getInstance().getUserId();
                String courseId = orderInfo.trainCourseId;
                float score = ratingBar.getStarStep();

                // Only a toast is shown here; execution continues to the submit call either way.
                if (TextUtils.isEmpty(courseId)) {
                    ToastUtil.show(mActivity, "trainCourseId为空");
                }
                showLoadingView("正在提交");
                // Arguments after the callback are user id, course id, text and score, in that
                // order.
                TrainCourseApi.getInstance().submitTrainCourseEvaluate(mActivity, new ResponseCallback() {
                    @Override
                    public void onGetting() {

                    }

                    @Override
                    public void onSuccess(int requestId, ModelInfo model) {
                        // The model is cast to ResultTrainCourseEvaluate, so the API must deliver
                        // that type for this request.
                        onEvaluateResult(requestId, (ResultTrainCourseEvaluate)model);
                    }

                    @Override
                    public void onError(int requestId, ErrorInfo errorInfo) {
                        closeLoadingView();
                        // Without errorInfo the failure only closes the loading view and shows no
                        // message.
                        if (errorInfo != null) {
                            ToastUtil.show(mActivity, errorInfo.error.message);
                        }
                    }

                    // The loading view closes on every outcome, but the screen finishes only when
                    // result.state is true; otherwise it stays open with no message.
                    public void onEvaluateResult(int requestId ,ResultTrainCourseEvaluate resultInfo) {
                        closeLoadingView();
                        if (resultInfo != null && resultInfo.result != null) {
                            if (resultInfo.result.state) {
                                ToastUtil.show(mActivity, "评价成功");
                                mActivity.finish();
                            }
                        }
                    }
                }, userId, courseId, content, score);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        String input = commentInput.getText().toString().trim();
        // Empty or blank input leaves at once without a dialog.
        if (TextUtils.isEmpty(input)) {
            super.onBackPressed();
            return;
        }

        final DialogConfirmNotice dialog = new DialogConfirmNotice(this);
        dialog.setMessage("是否确认退出此次编辑？");
        // The yes button carries the cancel label and only dismisses the dialog; the no button
        // below carries the confirm label and leaves.
        dialog.setYesButton("取消", new DialogConfirmNotice.ConfirmYesListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
            }
        });

        dialog.setNoButton("确定", new DialogConfirmNotice.ConfirmNoListener() {
            @Override
            public void onNoClick() {
                // CourseJudgeActivity.super runs the base class's back handling and skips this
                // override, so the dialog does not open again.
                CourseJudgeActivity.super.onBackPressed();
            }
        });
        dialog.show();
    }
}
