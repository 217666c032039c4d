/*
 * Answer card for the wrong-question paper that shows a single "错题" group of buttons instead of
 * per-type sections. initButtonView flattens the result's question tree into buttons for leaf
 * questions only. createQuestionView puts those buttons in a grid under a heading with a colored
 * count. Taps reuse the parent's dialogClick, so paging works as in the preload card.
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.ExamResultInfo;
import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.adapter.QuestionButtonAdapter;
import com.zaltano.acc369common.ui.paper.BaseAnswerCardDialog;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.CollectionUtil;

import java.util.List;

/**
 * 错题答题卡
 */
public class WrongAnswerCardDialog extends PreloadAnswerCardDialog {

    /**
     * Same flow as the parent's openDialog, but it builds this subclass so the overrides below
     * take effect; the fragment tag is still the parent's.
     */
    public static BaseAnswerCardDialog openDialog(Activity activity, String title, List<Question> list, ExamResultInfo resultInfo, PaperStateBean paperStateBean,
                                                  ViewPager pager, Chronometer chronometer) {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        WrongAnswerCardDialog answerDialog = WrongAnswerCardDialog.getInstance();
        //设置数据
        answerDialog.initParams(activity, title, list, resultInfo, paperStateBean, pager, chronometer);
        answerDialog.show(ft, "PreloadAnswerCardDialog");
        return answerDialog;
    }
    @Override
    protected void initButtonView() {
        // Cleared first so a rebuild does not duplicate buttons.
        mButtonList.clear();

        //错误列表
        if (mResultInfo != null && !CollectionUtil.isEmpty(mResultInfo.result.questions)) {
            addQuestionButton(mButtonList, mResultInfo.result.questions);
        }
        if (!CollectionUtil.isEmpty(mButtonList)) {
            View errorView = createQuestionView(mPaperStateBean.isShowCata(), null, mButtonList);
            mLlQuestionButton.addView(errorView);
        }
    }

    /**
     * Depth-first: a question with children contributes its children's buttons instead of its own,
     * so A, B with children b1 and b2, and C give the list A, b1, b2, C.
     */
    protected void addQuestionButton(List<Button> buttonList, List<Question> list) {
        if (!CollectionUtil.isEmpty(list)) {
            for (Question question : list) {
                Button questionBtn = createButton(mActivity, question, question.questionNo, mIsShowAnalysis, dialogClick);
                if (CollectionUtil.isEmpty(question.childQuestions)) {
                    buttonList.add(questionBtn);
                } else {
                    addQuestionButton(buttonList, question.childQuestions);
                }
            }
        }
    }
    @Override
    public View createQuestionView(boolean isShowCataLog, ExamResultInfo.CatalogsBean bean, List<Button> buttonList) {
        View topView = mActivity.getLayoutInflater().inflate(R.layout.view_question_type, null);
        GridView gridView = (GridView) topView.findViewById(R.id.gv_question_button);
        TextView typeView = (TextView) topView.findViewById(R.id.tv_question_type);

        QuestionButtonAdapter adapter = new QuestionButtonAdapter(mActivity, buttonList);
        gridView.setAdapter(adapter);


        int blueColor = mActivity.getResources().getColor(R.color.text_color_desc);
        ForegroundColorSpan span = new ForegroundColorSpan(blueColor);

        // The span starts right after the label, so with five buttons the text "错题 (共 5 题)" colors
        // only " (共 5 题)".
        String typeName = "错题";
        int questionNum = buttonList.size();
        String text = String.format("%s (共 %d 题)", typeName, questionNum);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(span, typeName.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        typeView.setText(spannable);

        return topView;
    }

    /**
     * Static factory that hides the parent's getInstance, so openDialog here gets this subclass.
     */
    public static WrongAnswerCardDialog getInstance() {
        WrongAnswerCardDialog answerDialog = new WrongAnswerCardDialog();
        return answerDialog;
    }



}
