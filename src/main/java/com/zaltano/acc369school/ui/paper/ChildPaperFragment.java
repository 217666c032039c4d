/*
 * One page of a question group. It shows a single child question with its analysis and annotation,
 * plus a line counting the group's child questions. newInstance packs the job, student, parent
 * question, child question, index, statistics and paper state into arguments. After the base
 * initParams the annotation is built from those values, and initView builds the question, analysis
 * and annotation into one view. createPaperQuestionObject picks the renderer by question type, and
 * onActivityResult hands a picked image to a subjective question.
 */
package com.zaltano.acc369school.ui.paper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import helper.ImageLoader2;
import util.ToastUtil;

import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.model.bean.QuestionStatistics;
import com.zaltano.acc369common.ui.paper.PaperQuestion;
import com.zaltano.acc369common.ui.paper.PaperUtil;
import com.zaltano.acc369common.ui.paper.question.FillQuestion;
import com.zaltano.acc369common.ui.paper.question.SubChoiceQuestion;
import com.zaltano.acc369common.ui.paper.question.SubjectiveQuestion;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.CollectionUtil;

public class ChildPaperFragment extends PaperQuestionFragment {
    private static final String TAG = "LazyloadPaperFragment";

    protected TextView mTvQuestionTips;

    private ChildPaperAnalysis mChildPaperAnalysis;//主观题解

    /**
     * Values go into the arguments Bundle, which the system keeps when it recreates the fragment.
     * putSerializable requires the Question, statistics and paper state objects to be
     * Serializable.
     */
    public static Fragment newInstance(String jobId,long studentUid,Question mParentQuestion,Question posQuestion,int index,QuestionStatistics questionStatistics,PaperStateBean paperStateBean) {
        ChildPaperFragment questionFragment = new ChildPaperFragment();

        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("jobId", jobId);
        args.putLong("studentUid", studentUid);
        args.putSerializable("parentQuestion", mParentQuestion);
        args.putSerializable("question", posQuestion);
        args.putSerializable("questionStatistics", questionStatistics);
        args.putSerializable("paperStateBean", paperStateBean);
        questionFragment.setArguments(args);
        return questionFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.view_child_question;
    }

    @Override
    protected void initParams() {
        // The base call runs first; the annotation below is built from mActivity, mJobId,
        // mStudentUid, mQuestion and mPaperStateBean.
        super.initParams();

        mChildPaperAnalysis = new ChildPaperAnalysis();

        mQuestionAnnotation = new PaperQuestionAnnotation(mActivity, mJobId, mStudentUid, mQuestion, mPaperStateBean);

    }

    @Override
    protected void initView(View view) {
        // This view may be missing from the layout; setViewInfo checks it for null before use.
        mTvQuestionTips = (TextView) view.findViewById(R.id.tv_question_tips);

        //分别构建问题、解析、批注
        mPaperQuestin.createQuestion(view);
        mPaperAnalysis.createAnalysisExplain(view, mActivity, mQuestion,mPaperStateBean);

        mQuestionAnnotation.create(view);
    }

    /**
     * Example: a parent with three child questions numbered 5, 6 and 7 shows 本题共包含3道小题（5~7题）. The
     * range comes from the first and last list entries, so it relies on the list being in
     * question-number order. The empty-list check keeps get(0) from failing.
     */
    @Override
    protected void setViewInfo(View view) {
        //显示本题包含的小题数量及题号范围
        if (mTvQuestionTips != null
                && mParentQuestion != null
                && !CollectionUtil.isEmpty(mParentQuestion.childQuestions)) {
            int questionCount = mParentQuestion.childQuestions.size();
            String questionTips = String.format("本题共包含%d道小题（%d~%d题）", questionCount, mParentQuestion.childQuestions.get(0).questionNo,
                    mParentQuestion.childQuestions.get(questionCount - 1).questionNo);
            mTvQuestionTips.setText(questionTips);
        }
    }

    /**
     * 创建习题对象
     */
    @Override
    protected PaperQuestion createPaperQuestionObject() {
        PaperQuestion paperQuestin;
        // Defaults to an empty string because a switch on a null String throws
        // NullPointerException. An empty type falls to the default sub-choice renderer.
        String questionType = "";
        if (mQuestion != null) {
            questionType = mQuestion.questionType;
        }

        //通过题型选择渲染的习题
        if (!PaperUtil.isObjectiveQuestion(mQuestion)
                && PaperUtil.canAnswer(mQuestion)) {//可作答的主观题
            // This check runs before the type switch, so an answerable subjective question uses
            // SubjectiveQuestion whatever its type code.
            paperQuestin = new SubjectiveQuestion(mActivity, this, mQuestion,mPaperStateBean,null);
        } else {
            switch (questionType) {
                case "f"://填空题
                // "f", "13" and "14" all render as fill-in questions. "r" uses EntryQuestion, and
                // every other code uses a sub-choice question.
                case "13":
                case "14":
                    paperQuestin = new FillQuestion(mActivity, mQuestion,mPaperStateBean,null);
                    break;
                case "r": // 分录题
                    paperQuestin = new EntryQuestion(mActivity,mQuestion,mPaperStateBean,null,null);
                    break;
                default:
                    paperQuestin = new SubChoiceQuestion(mActivity,mQuestion,mPaperStateBean,null);
                    break;
            }
        }
        return paperQuestin;
    }


    @Override
    protected void setData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = ImageLoader2.getResultUri(requestCode, resultCode, data, mActivity);
        // A null uri leaves the question untouched; only a SubjectiveQuestion receives the image.
        if (uri != null) {
            if (mPaperQuestin instanceof SubjectiveQuestion) {
                // Once the paper is submitted the image is rejected and the question's bitmap is
                // cleared instead of set.
                if (mActivity.mIsSubmitPaper) {
                    ToastUtil.show(mActivity, "已过截止时间，不能上传图片");
                    ((SubjectiveQuestion) mPaperQuestin).setBitmap(null, null);
                } else {
                    ((SubjectiveQuestion) mPaperQuestin).setBitmap(uri, null);
                }

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
