/*
 * Fills the answer-analysis section of a question page from a Question. initView binds the view
 * fields inherited from BasePaperAnalysis to the inflated layout. createAnalysisExplain then
 * writes the correct answer, the user's answer colored by result, an optional answer image, the
 * chapter, the note and the source, and hides rows according to the practice mode and the question
 * kind. Subclasses supply only the label placed before the user's answer. createAnalysisExplain
 * calls initView on every invocation, so the fields are always rebound to the latest view before
 * anything is written.
 */
package com.zaltano.acc369common.ui.paper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.framework.util.StorageUtils;

import com.MyApplication;
import com.android.volley.toolbox.ImageLoader;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.Question;

public abstract class CommonPaperAnalysis extends BasePaperAnalysis {
    private static final String TAG = CommonPaperAnalysis.class.getSimpleName();
    protected View.OnClickListener mAnalysisClickListener;
    /**
     * Resource id of the label prefixed to every "your answer" line, whether the question was
     * answered or not.
     */
    protected abstract int getAnswerSetResId();

    /**
     * The layout passed in must contain every one of these ids, since the fields are used below
     * without null checks.
     */
    protected void initView(View initedView) {
        llAnalysis = (LinearLayout)initedView.findViewById(R.id.ll_analysis);
        tvCorrectPercent = (TextView)initedView.findViewById(R.id.tv_paper_correct_percent);
        tvDifficult = (TextView)initedView.findViewById(R.id.tv_difficult);
        tvDifficultValue = (TextView)initedView.findViewById(R.id.tv_difficult_value);
        llCorrectAnswer = (LinearLayout)initedView.findViewById(R.id.lt_correct_answer);
        tvCorrectAnswer = (TextView)initedView.findViewById(R.id.tv_correct_answer);
        llYourAnswer = (LinearLayout)initedView.findViewById(R.id.ll_your_answer);
        tvYourAnswer = (TextView)initedView.findViewById(R.id.tv_your_answer);
        mLlAnswerImage = (LinearLayout)initedView.findViewById(R.id.ll_answer_image);
        mIvAnswerImage = (ImageView)initedView.findViewById(R.id.iv_answer_image);
        tvExplain = (TextView)initedView.findViewById(R.id.tv_explain);
        wvExplain = (WebView) initedView.findViewById(R.id.wv_explain);
        llVideoImage = (LinearLayout)initedView.findViewById(R.id.ll_video_image);
        ivVideoExplain = (ImageView) initedView.findViewById(R.id.iv_explain);
        tvExamChapter = (TextView)initedView.findViewById(R.id.tv_exam_chapter);
        llMyNote = (LinearLayout)initedView.findViewById(R.id.ll_my_note);
        tvMyNote = (TextView)initedView.findViewById(R.id.tv_my_note);
        tvEditNote = (TextView)initedView.findViewById(R.id.tv_edit_note);
        tvNoteContent = (TextView)initedView.findViewById(R.id.tv_note_content);
        tvQuestionSource = (TextView)initedView.findViewById(R.id.tv_question_source);
        initWebView();
    }

    @Override
    public View createAnalysisExplain(View initedView, Activity activity, Question question,
                                      float fontSize, int practice, boolean isAnalysis, boolean isAnswered) {

        mActivity = activity;
        currQuestion = question;
        mFontSize = fontSize;
        // Any size of zero or below is replaced by 17; for example, fontSize 0 becomes 17, while
        // 14.5 is kept.
        if (mFontSize <= 0) {
            mFontSize = 17;
        }
        // questionType must be non-null, because switching on a null String throws
        // NullPointerException.
        String type = question.questionType;
        initView(initedView);
        // Only an answered question in analysis mode gets the section filled; any other
        // combination hides the whole section and returns the view unfilled.
        if(isAnalysis&&isAnswered) {
            //不是子试卷的解析界面且为大题时 隐藏解析部分
            if(!mIsChildPaperAnalysis&&PaperUtil.isBigQuestion(question)){
                llAnalysis.setVisibility(View.GONE);
            }else {
                llAnalysis.setVisibility(View.VISIBLE);
            }

            String answer = question.answerSet;
            boolean isRight = PaperUtil.isAnswerCorrect(question);
            tvDifficultValue.setText(question.getDifficultyDes() + "");

            switch (type) {
                // "j" questions store letters but display a verdict: a right answer of "A" (any
                // case) shows the label plus "对"; anything else, null included, shows "错".
                case "j":
                    if ("A".equalsIgnoreCase(question.rightAnswer)) {
                        tvCorrectAnswer
                                .setText(mActivity.getResources()
                                        .getString(R.string.tv_job_analysis_correct)
                                        + "对");
                    } else {
                        tvCorrectAnswer
                                .setText(mActivity.getResources()
                                        .getString(R.string.tv_job_analysis_correct)
                                        + "错");
                    }
                    // "A" is tested before "B", so an answer holding both, such as "AB", shows as
                    // the right choice; an answer with neither letter shows as unanswered.
                    if (TextUtils.isEmpty(answer)) {
                        tvYourAnswer.setText(mActivity.getResources().getString(getAnswerSetResId()) + "未作答");
                    } else if (answer.contains("A")) {
                        tvYourAnswer.setText(mActivity.getResources().getString(getAnswerSetResId()) + mActivity.getResources().getString(R.string.right));
                    } else if (answer.contains("B")) {
                        tvYourAnswer.setText(mActivity.getResources().getString(getAnswerSetResId()) + mActivity.getResources().getString(R.string.wrong));
                    } else {
                        tvYourAnswer.setText(mActivity.getResources().getString(getAnswerSetResId()) + "未作答");
                    }
                    break;
                default:
                    // Objective questions label the answer as correct and others as a reference
                    // answer; an empty right answer shows "略" instead.
                    if (PaperUtil.isObjectiveQuestion(question)) {
                        if (TextUtils.isEmpty(question.rightAnswer)) {
                            tvCorrectAnswer.setText(mActivity.getResources().getString(R.string.tv_job_analysis_correct) + "略");
                        } else {
                            tvCorrectAnswer.setText(mActivity.getResources().getString(R.string.tv_job_analysis_correct) + question.rightAnswer);
                        }
                    } else {
                        if (TextUtils.isEmpty(question.rightAnswer)) {
                            tvCorrectAnswer.setText(mActivity.getResources().getString(R.string.reference_answer_colon) + "略");
                        } else {
                            tvCorrectAnswer.setText(mActivity.getResources().getString(R.string.reference_answer_colon) + question.rightAnswer);
                        }
                    }
                    // Emptiness is judged by PaperUtil rather than by the raw string, and a null
                    // answerSet that gets past that test prints as an empty string rather than
                    // "null".
                    if (PaperUtil.isEmptyAnswer(question)) {
                        tvYourAnswer.setText(mActivity.getResources().getString(getAnswerSetResId()) + "未作答");
                    } else {
                        answer = TextUtils.isEmpty(answer) ? "" : answer;
                        tvYourAnswer.setText(mActivity.getResources().getString(getAnswerSetResId()) + answer);
                    }
                    break;
            }

            // Green means correct; a wrong objective answer turns red, while any other wrong
            // answer keeps the neutral paper color.
            if(isRight){
                tvYourAnswer.setTextColor(mActivity.getResources().getColor(R.color.text_color_green));
            }else{
                //客观题答错 颜色需要为红色
                if (PaperUtil.isObjectiveQuestion(question)){
                    tvYourAnswer.setTextColor(mActivity.getResources().getColor(R.color.text_color_red));
                }else {
                    //主观题 非客观题
                    tvYourAnswer.setTextColor(mActivity.getResources().getColor(R.color.text_color_paper));
                }
            }
            //设置答案图片
            if(TextUtils.isEmpty(question.getSmallAnswerImageUrl())){
                // The image row shows only when there is a small answer image URL. The Volley
                // listener shows the same default drawable while loading and on error, and a tap
                // goes to mAnalysisClickListener.
                mLlAnswerImage.setVisibility(View.GONE);
            }else{
                mLlAnswerImage.setVisibility(View.VISIBLE);
                MyApplication
                        .getInstance()
                        .getImageLoader()
                        .get(question.getSmallAnswerImageUrl(),
                                ImageLoader.getImageListener(mIvAnswerImage,
                                        R.drawable.icon_default_answer,
                                        R.drawable.icon_default_answer));
                mLlAnswerImage.setOnClickListener(mAnalysisClickListener);
            }
            setExplainInfo(question);
            String examChapter = question.examChapter;
            // A missing chapter shows "未知" rather than an empty field.
            examChapter = TextUtils.isEmpty(examChapter) ? "未知" : examChapter;
            tvExamChapter.setText(examChapter);
			llMyNote.setVisibility(View.GONE);
            if(!StorageUtils.isEmpty(question.noteContent)){
                tvNoteContent.setText(question.noteContent);
            }

            if(!StorageUtils.isEmpty(question.source)){
                tvQuestionSource.setText(mActivity.getResources().getString(R.string.question_source)+"："+question.source);
            }
            tvEditNote.setOnClickListener(mAnalysisClickListener);
            // Mode 7 hides only the user's-answer row; modes 8, 9, 14, 16 and 17 also hide the
            // note row; other modes leave both as they are.
            switch (practice) {
                case 7:
                    llYourAnswer.setVisibility(View.GONE);
                    break;
                case 8:
                case 9:
                case 14:
                case 16:
                case 17:
                    llYourAnswer.setVisibility(View.GONE);
                    llMyNote.setVisibility(View.GONE);
                    break;
            }

            // This runs after the practice switch, so a question that cannot be answered loses
            // both answer rows whatever the mode.
            if(!PaperUtil.canAnswer(question)){
                llCorrectAnswer.setVisibility(View.GONE);
                llYourAnswer.setVisibility(View.GONE);
            }
            setFontSize(mFontSize);
            llVideoImage.setOnClickListener(mVideoClickListener);
        }else {
            llAnalysis.setVisibility(View.GONE);
        }
        return initedView;
    }

}
