/*
 * Builds one question page. It picks a renderer by question type, binds the layout, and attaches
 * the annotation and analysis views. For a question with children it sets up a nested pager. The
 * video analysis button checks the network type before playing, and a picked image is passed to
 * the subjective renderer unless the paper is already submitted.
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import helper.ImageLoader2;
import util.ToastUtil;

import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.paper.BasePaperActivity;
import com.zaltano.acc369common.ui.paper.BasePaperQuestionFragment;
import com.zaltano.acc369common.ui.paper.PaperQuestion;
import com.zaltano.acc369common.ui.paper.PaperUtil;
import com.zaltano.acc369common.ui.paper.question.AbstractPaperQuestion;
import com.zaltano.acc369common.ui.paper.question.ChoiceQuestion;
import com.zaltano.acc369common.ui.paper.question.FillQuestion;
import com.zaltano.acc369common.ui.paper.question.SubjectiveQuestion;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.dialog.DateSelectorDialogs;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

public class PaperFragment extends PaperQuestionFragment {
    private static final String TAG = "PaperFragment";

    @Override
    protected int getContentViewId() {
        return R.layout.view_question;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // This is built here because initView later calls create(view) on it.
        mQuestionAnnotation = new PaperQuestionAnnotation(mActivity, mJobId, mStudentUid, mQuestion, mPaperStateBean);
    }

    @Override
    protected PaperQuestion createPaperQuestionObject() {
        // questionType defaults to "" so that a null mQuestion reaches the switch as "" and takes
        // the default branch. A null String in a switch would throw.
        String questionType = "";
        if (mQuestion != null) {
            questionType = mQuestion.questionType;
        }
        AbstractPaperQuestion paperQuestion = null;
        // Objective questions, and any question that cannot be answered, get a type-specific
        // renderer. For example "13" gives FillQuestion, "r" gives EntryQuestion, and an unknown
        // type gives ChoiceQuestion. All other questions get SubjectiveQuestion, which also
        // receives this fragment.
        if (PaperUtil.isObjectiveQuestion(mQuestion) || !PaperUtil.canAnswer(mQuestion)) {
            switch (questionType) {
                case "f":
                case "13":
                case "14":
                    paperQuestion = new FillQuestion(mActivity, mQuestion, mPaperStateBean,null);
                    break;
                case "r":
                    paperQuestion = new EntryQuestion(mActivity, mQuestion,mPaperStateBean,null,null);
                    break;
                case "u":
                case "s":
                case "m":
                case "j":
                default:
                    paperQuestion = new ChoiceQuestion(mActivity, mQuestion, mPaperStateBean,null);
                    break;
            }
        } else {
            paperQuestion = new SubjectiveQuestion(mActivity, this, mQuestion, mPaperStateBean, null);
        }
        return paperQuestion;
    }

    @Override
    protected void initView(View view) {
        // The layout must contain every id looked up here. The question renderer, annotation and
        // analysis then fill the same view, with mVideoClickListener wired into the analysis.
        llVideoHeight = (LinearLayout) view.findViewById(R.id.ll_video_heigth);
        mScrollViewMain = (ScrollView) view.findViewById(R.id.scroll_view_main);
        mLlBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        mIbtnBotton = (ImageButton) view.findViewById(R.id.ibtn_sub_paper);
        mChildViewPager = (ViewPager) view.findViewById(R.id.vp_child_content);
        mLlQuestionAnnotation = (LinearLayout) view.findViewById(R.id.ll_question_annotation);
        mPaperQuestin.createQuestion(view);
        mQuestionAnnotation.create(view);
        mPaperAnalysis.createAnalysisExplain(view, mActivity, mQuestion,mPaperStateBean, mVideoClickListener, null);

        mLlBottom.setOnClickListener(onClickListener);
        // This reads mQuestion.childQuestions directly, so mQuestion must be non-null by this
        // point.
        initChildPaper();
    }

    @Override
    protected void setViewInfo(View view) {
        super.setViewInfo(view);
    }

    @Override
    protected void setData() {
    }

    /**
     * The switch has no cases, so a click on mLlBottom runs no action.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
        }
    };

    /**
     * An empty URL only shows a toast. If the host activity reports isShowing(), nothing happens.
     * Network type 0 shows a network error, type 4 plays at once, and any other type asks first
     * and plays only on the right button.
     */
    View.OnClickListener mVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String videoUrl = "";
            try {
                videoUrl = mQuestion.getVideoAnalysisUrl();
                if (TextUtils.isEmpty(videoUrl)) {
                    ToastUtil.show(getActivity(), "找不到视频地址");
                    return;
                }
                if (((BasePaperActivity)getActivity()).isShowing()) {
                    return;
                }
                // A separate final copy is needed because videoUrl is reassigned, and the
                // anonymous listener can only capture an effectively final variable.
                final String finalVideoUrl = videoUrl;
                int networkType = NetworkUtils.getNetworkType(mActivity);
                if (networkType == 0) {
                    ToastUtil.show(mActivity, R.string.network_error);
                } else if (networkType != 4) {
                    // 非 WiFi 网络下先提示用户再播放
                    networkDialog = DateSelectorDialogs.showNetworkTipsDialog(mActivity, mActivity.getResources().getString(R.string.network_tips),
                            mActivity.getResources().getString(R.string.cancel),
                            mActivity.getResources().getString(R.string.continue_play),
                            new BaseDialogCallbacks.DialogClickListener() {
                                @Override
                                public void clickLeft(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void clickRight(Dialog dialog) {
                                    dialog.dismiss();
                                    // The video height is set before showVideo, the same order as
                                    // in the direct-play branch.
                                    setVideoHeight(true);
                                    ((BasePaperActivity)getActivity()).showVideo(finalVideoUrl, PaperFragment.this);
                                }
                            }, "PaperFragment");
                } else {
                    setVideoHeight(true);
                    ((BasePaperActivity)getActivity()).showVideo(videoUrl, PaperFragment.this);
                }

            } catch (Exception e) {
                // Any exception, including a host that is not a BasePaperActivity or a null
                // mQuestion, is logged with the URL and shown as a cannot-play toast.
                e.printStackTrace();
                AspLog.e(TAG, " video url:" + videoUrl);
                ToastUtil.show(getActivity(), "无法播放此视频");
            }
        }
    };

    /**
     * 初始化子问题数据
     */
    protected void initChildPaper() {
        // The list is cleared before it is refilled, so calling this again does not duplicate
        // children. A new adapter and page listener are created on each call.
        if(!CollectionUtil.isEmpty(mQuestion.childQuestions)) {
            mChildQuestionList.clear();
            mChildQuestionList.addAll(mQuestion.childQuestions);
            mChildPagerAdapter = new ChildPaperFragmentPagerAdapter(getChildFragmentManager(), mJobId, mStudentUid, mQuestion,mChildQuestionList, null, mPaperStateBean);
            mChildViewPager.setAdapter(mChildPagerAdapter);
            BasePaperQuestionFragment.ChildOnPageChangeListener listener = new BasePaperQuestionFragment.ChildOnPageChangeListener();
            mChildViewPager.setOnPageChangeListener(listener);
            mChildPagerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri imageUri = ImageLoader2.getPickedImageUri(requestCode, resultCode, intent, mActivity);
        // Only a non-null picked URI with a subjective question renderer proceeds. Any other
        // result is ignored here.
        if (imageUri != null && mPaperQuestin instanceof SubjectiveQuestion) {
            // After the paper has been submitted, the picked image is discarded by passing null,
            // and a toast says the deadline has passed.
            if (mActivity.mIsSubmitPaper) {
                ToastUtil.show(mActivity, "已过截止时间，不能上传图片");
                ((SubjectiveQuestion) mPaperQuestin).setBitmap(null, null);
            } else {
                ((SubjectiveQuestion) mPaperQuestin).setBitmap(imageUri, null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
