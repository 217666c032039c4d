/*
 * Fills the answer section shown under a child question: the correct or reference answer, the
 * user's own answer, and a colour for that answer. createAnalysisExplain binds the views from the
 * given content view, then either hides the whole section or fills it according to question type.
 * Afterwards it hides the user's answer row for some paper types. Answer text comes from
 * PaperUtil, which formats the stored answer set with the shared Gson instance and judges whether
 * it is correct.
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.paper.PaperUtil;
import com.zaltano.acc369school.R;

public class ChildPaperAnalysis {

    private static final String TAG = "ChildPaperAnalysis";

    protected Activity mActivity;

    protected LinearLayout llAnswer;
    protected LinearLayout llCorrectAnswer;
    protected TextView tvCorrectAnswer;
    protected LinearLayout llYourAnswer;
    protected TextView tvYourAnswer;

    protected Question currQuestion;
    protected float mFontSize = 14;
    protected int mPaperType;

    protected Gson mGson = new Gson();

    /**
     * Must run before any view field is used; the views are looked up inside the passed view, not
     * in the activity.
     */
    protected void initView(View view) {
        llAnswer = (LinearLayout) view.findViewById(R.id.ll_answer);

        llCorrectAnswer = (LinearLayout) view.findViewById(R.id.ll_child_correct_answer);
        tvCorrectAnswer = (TextView) view.findViewById(R.id.tv_child_correct_answer);

        llYourAnswer = (LinearLayout) view.findViewById(R.id.ll_child_your_answer);
        tvYourAnswer = (TextView) view.findViewById(R.id.tv_child_your_answer);
    }

    /**
     * Returns the same content view in every case; only the visibility and texts of its answer
     * rows change. Both flags must be true for the section to appear.
     */
    public View createAnalysisExplain(View contentView, Activity activity, Question currQuestion, float fontSize, int paperType, boolean isShowAnalysis, boolean isShowExplain) {
        mActivity = activity;
        this.currQuestion = currQuestion;

        mFontSize = fontSize;
        // A zero or negative size falls back to 14, the same as the field's default.
        if (mFontSize <= 0) {
            mFontSize = 14;
        }

        mPaperType = paperType;

        View resultView = contentView;
        initView(contentView);
        if (isShowAnalysis && isShowExplain) {
            llAnswer.setVisibility(View.VISIBLE);

            String answerSetStr = PaperUtil.formatAnswerSet(mGson,currQuestion);
            boolean isYourAnswerCorrect = PaperUtil.isAnswerCorrect(currQuestion);

            //设置正确答案
            switch (currQuestion.questionType) {
                case "j": //判断题
                    // The comparison ignores case, so "a" also shows 对. Any other value, including
                    // null or empty, shows 错.
                    if ("A".equalsIgnoreCase(currQuestion.rightAnswer)) {
                        tvCorrectAnswer.setText(mActivity.getResources().getString(R.string.tv_job_analysis_correct) + "对");
                    } else {
                        tvCorrectAnswer.setText(mActivity.getResources().getString(R.string.tv_job_analysis_correct) + "错");
                    }

                    if (TextUtils.isEmpty(answerSetStr)) {
                        tvYourAnswer.setText(mActivity.getResources().getString(R.string.tv_paper_his_answer) + "未作答");
                    } else {
                        // A is tested before B, so a set containing both is shown as right. A set
                        // with neither is shown as unanswered.
                        if (answerSetStr.contains("A")) {
                            tvYourAnswer.setText(mActivity.getResources().getString(R.string.tv_paper_his_answer) + mActivity.getResources().getString(R.string.right));
                        } else if (answerSetStr.contains("B")) {
                            tvYourAnswer.setText(mActivity.getResources().getString(R.string.tv_paper_his_answer) + mActivity.getResources().getString(R.string.wrong));
                        } else {
                            tvYourAnswer.setText(mActivity.getResources().getString(R.string.tv_paper_his_answer) + "未作答");
                        }
                    }
                    break;
                default:
                    // Objective questions label the answer as correct, other questions as
                    // reference. Either shows 略 when no right answer is stored.
                    if (PaperUtil.isObjectiveQuestion(currQuestion)) {//客观题
                        if (TextUtils.isEmpty(currQuestion.rightAnswer)) {
                            tvCorrectAnswer.setText(mActivity.getResources().getString(R.string.tv_job_analysis_correct) + "略");
                        } else {
                            tvCorrectAnswer.setText(mActivity.getResources().getString(R.string.tv_job_analysis_correct) + currQuestion.rightAnswer);
                        }
                    } else {//主观题
                        if (TextUtils.isEmpty(currQuestion.rightAnswer)) {
                            tvCorrectAnswer.setText(mActivity.getResources().getString(R.string.reference_answer_colon)  + "略");
                        } else {
                            tvCorrectAnswer.setText(mActivity.getResources().getString(R.string.reference_answer_colon) + currQuestion.rightAnswer);
                        }
                    }

                    if (PaperUtil.isEmptyAnswer(currQuestion)) {
                        tvYourAnswer.setText(mActivity.getResources().getString(R.string.tv_paper_his_answer) + "未作答");
                    } else {
                        // A non-empty answer may still format to null; turning it into "" keeps
                        // string concatenation from appending the word null after the label.
                        if (TextUtils.isEmpty(answerSetStr)) {
                            answerSetStr = "";
                        }
                        tvYourAnswer.setText(mActivity.getResources().getString(R.string.tv_paper_his_answer) + answerSetStr);
                    }
            }

            // Uses the correctness computed before the switch: green when correct, otherwise red
            // for objective questions and the paper text colour for others. Judgement questions
            // are coloured by this same rule.
            if (isYourAnswerCorrect) {
                tvYourAnswer.setTextColor(mActivity.getResources().getColor(R.color.text_color_green));
            } else {
                if (PaperUtil.isObjectiveQuestion(currQuestion)) {//客观题
                    tvYourAnswer.setTextColor(mActivity.getResources().getColor(R.color.text_color_red));
                } else {//主观题
                    tvYourAnswer.setTextColor(mActivity.getResources().getColor(R.color.text_color_paper));
                }
            }
            setAnalysisInfo();
        } else {
            llAnswer.setVisibility(View.GONE);
            resultView = contentView;
        }
        return resultView;
    }

    /**
     * Only hides the row; for other paper types its visibility is left as it was. This runs only
     * when the answer section is shown.
     */
    protected void setAnalysisInfo() {
        switch (mPaperType) {
            //这些试卷类型不显示"你的答案"
            case 8:
            case 9:
            case 14:
            case 16:
            case 17:
                llYourAnswer.setVisibility(View.GONE);
        }
    }
}
