/*
 * Shows a teacher's score and annotation under one question when the paper is in analysis mode.
 * The constructor copies display flags from a PaperStateBean, then create binds the views from a
 * supplied root and decides whether the block is visible. create must run after construction,
 * because setViewInfo reads both the copied flags and the bound views.
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.paper.PaperUtil;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.AspLog;

public class PaperQuestionAnnotation {

    private static final String TAG = "PaperQuestionAnnotation";

    protected View mRootView;

    protected LinearLayout mLlQuestionAnnotation;
    protected TextView mTvScore;
    protected TextView mTvAnnotation;

    protected Activity mActivity;
    protected String mJobId;
    protected Question mQuestion;
    protected long mStudentUid;

    protected PaperStateBean mPaperStateBean;
    protected boolean mIsShowAnalysis;
    protected boolean mIsShowExplain;
    /**
     * The default of 14 only survives the no-argument constructor; the other constructor
     * overwrites it from the state bean.
     */
    protected float mFontSize = 14;
    protected int mPaperType;
    protected int mAnnotationComplete;
    protected boolean mCanAnnotatin;

    public PaperQuestionAnnotation() {
    }

    /**
     * paperStateBean must be non-null, since every flag below is read from it straight away.
     */
    public PaperQuestionAnnotation(Activity activity, String jobId, long studentUid, Question question, PaperStateBean paperStateBean) {

        mActivity = activity;
        mJobId = jobId;
        mStudentUid = studentUid;
        mQuestion = question;
        mPaperStateBean = paperStateBean;

        //get infomation from PaperStateBean
        mIsShowAnalysis = mPaperStateBean.isShowAnalysis();
        mIsShowExplain = mPaperStateBean.isShowExplain();
        mFontSize = mPaperStateBean.getFontSize();
        mPaperType = mPaperStateBean.getPaperType();
        mAnnotationComplete = mPaperStateBean.getAnnotationComplete();
        mCanAnnotatin = mPaperStateBean.isCanAnnotation();
    }

    protected void create(View rootView) {

        AspLog.log(TAG, " orderCreate view.........");

        mRootView = rootView;
        // initView must come before setViewInfo, which dereferences the three views it looks up.
        initView(rootView);
        setViewInfo();
    }

    protected void initView(View rootView) {

        mLlQuestionAnnotation = (LinearLayout) rootView.findViewById(R.id.ll_question_annotation);

        mTvScore = (TextView) rootView.findViewById(R.id.tv_score);
        mTvAnnotation = (TextView) rootView.findViewById(R.id.tv_annotation);
    }

    protected void setViewInfo() {

        AspLog.log(TAG, String.format("mIsShowAnalysis:%b, mIsShowExplain:%b, " +
                        "!PaperUtil.isObjectiveQuestion(mQuestion):%b, PaperUtil.canAnswer(mQuestion):%b, " +
                        "mAnnotationComplete:%d",
                mIsShowAnalysis, mIsShowExplain,
                !PaperUtil.isObjectiveQuestion(mQuestion), PaperUtil.canAnswer(mQuestion),
                mAnnotationComplete));

        // All six conditions must hold: analysis and explanation are both shown, and the question
        // is non-objective, answerable and not a big question, with an annotation-complete value
        // above zero. Failing any one hides the whole block.
        if (mIsShowAnalysis &&
                mIsShowExplain &&
                !PaperUtil.isObjectiveQuestion(mQuestion) &&
                PaperUtil.canAnswer(mQuestion) &&
                mAnnotationComplete > 0 &&
                !PaperUtil.isBigQuestion(mQuestion)) {

            mLlQuestionAnnotation.setVisibility(View.VISIBLE);

            // Zero and negative scores both display as 0分; for example an answerScore of 8 shows
            // 8分, while -1 shows 0分.
            if (mQuestion.answerScore > 0) {
                mTvScore.setText(mQuestion.answerScore + "分");
            } else {
                mTvScore.setText("0分");
            }
            mTvAnnotation.setText(mQuestion.annotation);

        } else {

            mLlQuestionAnnotation.setVisibility(View.GONE);
        }
    }

}
