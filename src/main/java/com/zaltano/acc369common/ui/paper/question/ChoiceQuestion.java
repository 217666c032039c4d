/*
 * Draws a choice question's options inside the container prepared by the base class and keeps
 * mQuestion.answerSet in step with taps. initView clears the rows and rebuilds them through
 * createOptionView, which asks QuestionOptionFactory for each row and attaches the click listener
 * picked in the constructor. The built-in listener sends "s" and "j" types to clickSingleChoice
 * and every other type to clickMultiChoice. Both handlers set OptionSet.isSelected and then
 * rebuild answerSet from all options, so the string always mirrors the flags. In analysis mode
 * both return without changing anything.
 */
package com.zaltano.acc369common.ui.paper.question;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.OptionSet;
import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.paper.PaperUtil;
import com.zaltano.framework.util.AspLog;

/**
 * 选择题（单选、多选、判断）：选项由 QuestionOptionFactory 创建，点击选项改写答案
 */
public class ChoiceQuestion extends AbstractPaperQuestion {
    private static final String TAG = "ChoiceQuestion";

    /**
     * 切换选中：单选和判断只选一个，其余题型多选
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only "s" and "j" get an exclusive choice; any other type, including an unknown one,
            // toggles options freely.
            if ("s".equals(mQuestion.questionType) || "j".equals(mQuestion.questionType)) {
                AspLog.debug(TAG, " click single choice ....");
                clickSingleChoice(v);
            } else {
                AspLog.debug(TAG, " click multi choice ....");
                clickMultiChoice(v);
            }
        }
    };

    /**
     * 点击选项中的图片时预览
     */
    View.OnClickListener mImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only an ImageView that carries a tag_data value opens the preview; the value goes as
            // a string with position 0.
            Object url = v.getTag(R.id.tag_data);
            if (v instanceof ImageView && url != null) {
                startPreviewImageActivity(url.toString(), 0);
            }
        }
    };

    public ChoiceQuestion(Activity activity, Question question, PaperStateBean paperStateBean, View.OnClickListener onClickListener) {
        super(activity, question, paperStateBean);
        // 没有传入监听时使用自带的单选/多选处理
        if (onClickListener == null) {
            // A listener passed in replaces the built-in handlers entirely, so it then has to
            // update answerSet on its own.
            mClickChoiceQuestionListener = mClickListener;
        } else {
            mClickChoiceQuestionListener = onClickListener;
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Rows are cleared first so that running initView again does not duplicate them.
        mLlChoice.removeAllViews();
        createChoiceView(rootView);
        if (etValue != null) {
            etValue.setVisibility(View.GONE);
        }
        if (mLlSubjective != null) {
            mLlSubjective.setVisibility(View.GONE);
        }
        mLlChoice.setVisibility(View.VISIBLE);
        mLlContainer.setVisibility(View.VISIBLE);
    }

    protected void createChoiceView(View convertView) {
        // Type "o" and a missing option list produce no rows.
        if (mQuestion == null || mQuestion.optionSet == null || "o".equals(mQuestion.questionType)) {
            return;
        }
        for (int i = 0; i < mQuestion.optionSet.size(); i++) {
            // The child index is always 0 here. The question index is whatever questionIndex
            // holds, which rebuildInfos sets from the list position.
            mLlChoice.addView(createOptionView(mQuestion.questionIndex, 0, i));
        }
    }

    /**
     * @param questionCount      题目位置
     * @param childQuestionIndex 小题位置
     * @param index              选项位置
     */
    protected View createOptionView(int questionCount, int childQuestionIndex, int index) {
        View optionView = QuestionOptionFactory.createOptionView(mActivity, mInflater, mQuestion, questionCount,
                childQuestionIndex, index, mIsShowExplain, mIsShowAnalysis, mImageClickListener);
        // The listener sits on the ll_choice_option row, so the handlers receive that row and read
        // tag_choice_option_index from it.
        optionView.findViewById(R.id.ll_choice_option).setOnClickListener(mClickChoiceQuestionListener);
        return optionView;
    }

    protected void clickSingleChoice(View view) {
        if (mIsShowAnalysis) {
            return;
        }
        // The row's tag must match the option's position in mQuestion.optionSet, because it
        // indexes that list below.
        int optionPosition = (Integer) view.getTag(R.id.tag_choice_option_index);
        int defaultColor = mActivity.getResources().getColor(R.color.text_color_paper);
        int chosedColor = mActivity.getResources().getColor(R.color.text_color_white);
        // All flags are cleared first, so tapping B after A leaves answerSet "B".
        for (OptionSet optionSet : mQuestion.optionSet) {
            optionSet.isSelected = false;
        }
        // 重置所有选项的选中效果
        for (int position = 0; position < mLlChoice.getChildCount(); position++) {
            View item = mLlChoice.getChildAt(position);
            Button btn = (Button) item.findViewById(R.id.btn_choice_option);
            // Rows without a choice button are skipped instead of restyled.
            if (btn == null) {
                continue;
            }
            item.setBackgroundResource(R.color.transparent);
            btn.setBackgroundResource(R.drawable.shape_hollow_circle_grey);
            btn.setTextColor(defaultColor);
        }
        Button btnOption = (Button) view.findViewById(R.id.btn_choice_option);
        view.setBackgroundResource(R.color.bg_color_paper_question_item_chosed);
        btnOption.setBackgroundResource(R.drawable.shape_circle_blue);
        btnOption.setTextColor(chosedColor);
        mQuestion.optionSet.get(optionPosition).isSelected = true;
        mQuestion.answerSet = PaperUtil.convertChoiceAnswerSet(mQuestion.optionSet);
    }

    protected void clickMultiChoice(View view) {
        if (mIsShowAnalysis) {
            return;
        }
        int optionPosition = (Integer) view.getTag(R.id.tag_choice_option_index);
        Button btnOption = (Button) view.findViewById(R.id.btn_choice_option);
        int defaultColor = mActivity.getResources().getColor(R.color.text_color_paper);
        int chosedColor = mActivity.getResources().getColor(R.color.text_color_white);
        OptionSet option = mQuestion.optionSet.get(optionPosition);
        // A tap toggles one option. Tapping C and then A gives "AC", because the string follows
        // option order.
        if (!option.isSelected) {
            view.setBackgroundResource(R.color.bg_color_paper_question_item_chosed);
            btnOption.setBackgroundResource(R.drawable.shape_rectangle_round_corner_blue);
            btnOption.setTextColor(chosedColor);
            option.isSelected = true;
        } else {
            view.setBackgroundResource(R.color.transparent);
            btnOption.setBackgroundResource(R.drawable.shape_hollow_rectangle_round_corner_grey);
            btnOption.setTextColor(defaultColor);
            option.isSelected = false;
        }
        mQuestion.answerSet = PaperUtil.convertChoiceAnswerSet(mQuestion.optionSet);
    }
}
