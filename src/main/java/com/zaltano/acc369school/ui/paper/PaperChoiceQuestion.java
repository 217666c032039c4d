/*
 * Renders a choice question (single, judge or multiple) as one inflated row per option under
 * mLlChoice. It keeps each option's isSelected flag and the Question's answerSet in step with
 * taps. createQuestion runs initView, which binds widgets, builds the option rows and shows the
 * choice area, and then setViewInfo for the title and font size. Each row carries its option index
 * as a tag, which the click handlers read back. A tap goes to the caller's listener if one was
 * given, otherwise to mClickListener, which chooses single- or multi-choice handling by question
 * type. Taps change state only outside analysis mode.
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.framework.util.AspLog;

import com.zaltano.acc369common.model.bean.OptionSet;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.paper.PaperUtil;
import com.zaltano.acc369school.R;

public class PaperChoiceQuestion extends AbstractPaperQuestion {
    private static final String TAG = "PaperChoiceQuestion";
    /**
     * 切换选中
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Types "s" and "j" allow one answer. Every other type is treated as multi-choice,
            // where each option toggles on its own.
            if ("s".equals(mQuestion.questionType) || "j".equals(mQuestion.questionType)) {
                AspLog.debug("PaperChoiceQuestion"," click single choice ....");
                clickSingleChoice(v);
            } else {
                AspLog.debug("PaperChoiceQuestion"," click multi choice ....");
                clickMultiChoice(v);
            }
        }
    };

    public PaperChoiceQuestion(Activity mActivity, Question mQuestion, boolean mIsShowAnalysis, boolean mIsShowExplain, float mFontSize, View.OnClickListener mClickChoiceQuestionListener, int mPaperType) {
        super(mActivity, mQuestion, mIsShowAnalysis, mIsShowExplain, mFontSize, mPaperType);
        // mClickListener is an instance field initializer, so it is already set when this
        // constructor body runs after super().
        if (mClickChoiceQuestionListener == null) {
            this.mClickChoiceQuestionListener = mClickListener;
        } else {
            this.mClickChoiceQuestionListener = mClickChoiceQuestionListener;
        }

    }

    @Override
    protected void initView(View questionView) {
        // super.initView must come first, because createChoiceView adds rows to mLlChoice, which
        // is bound there.
        super.initView(questionView);
        createChoiceView(questionView);
        initWebView();

        // Choice questions do not use the shared free-text field, so it is hidden.
        etValue.setVisibility(View.GONE);
        mLlChoice.setVisibility(View.VISIBLE);

        mLlContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void createQuestion(View questionView) {
        AspLog.trace(TAG," createQuestion() ...");

        initView(questionView);
        setViewInfo(mQuestion);

    }

    protected void createChoiceView(View questionView) {
        // No rows are built for a missing question, a missing option list, or type "o".
        if(mQuestion == null || mQuestion.optionSet == null || "o".equals(mQuestion.questionType)) {
            return;
        }
        int len = mQuestion.optionSet.size();
        for (int i = 0; i < len; i++) {
            // Top-level options always pass child index 0; SubChoiceQuestion passes its own child
            // index instead.
            View childView = createOptionView(mQuestion.questionIndex,0,i);
            mLlChoice.addView(childView);
        }
    }

    /**
     * @param parentQuestionIndex
     * @param childQuestionIndex  for sub question
     * @param index option index
     */
    protected View createOptionView(int parentQuestionIndex, int childQuestionIndex, int index) {
        View choiceView = mInflater.inflate(R.layout.view_paper_choice_question_item, null);
        LinearLayout llChoice = (LinearLayout) choiceView.findViewById(R.id.ll_choice_option);
        Button btnChoice = (Button) choiceView.findViewById(R.id.btn_choice_option);
        TextView tvChoice = (TextView) choiceView.findViewById(R.id.tv_choice_option);


        String type = mQuestion.questionType;
        String answerSet = mQuestion.answerSet;
        String rightAnswer = mQuestion.rightAnswer;
        OptionSet option = mQuestion.optionSet.get(index);
        // Correctness is judged once for the whole question. Below, it only decides whether the
        // user's picks get red or mixed marks.
        boolean isRight = PaperUtil.isAnswerCorrect(mQuestion);

        String optionLetter = option.letter;
        String content = option.content;

        // For judge questions the first two letters are shown as a tick and a cross. The
        // comparisons below still use option.letter, so stored answers stay A and B.
        if ("j".equals(type)) {
            if (optionLetter.equals("A")) {
                optionLetter = "√";
            }
            if (optionLetter.equals("B")) {
                optionLetter = "×";
            }
        }
        //设置题型背景
        int bg_circle_gray = R.drawable.shape_hollow_circle_grey;
        int bg_circle_    = R.drawable.shape_circle_blue;
        int  bg_circle_green = R.drawable.shape_circle_green;
        int bg_circle_red = R.drawable.shape_circle_red;
        int colorTextAnswer = mActivity.getResources().getColor(R.color.text_color_paper);
        int colorTextNomal = mActivity.getResources().getColor(R.color.text_color_white);
        //多选题正方形背景
        if (PaperUtil.isMultiChoiceQuestion(type)) {
            bg_circle_gray = R.drawable.shape_hollow_rectangle_round_corner_grey;
            bg_circle_    = R.drawable.shape_rectangle_round_corner_blue;
            bg_circle_green = R.drawable.shape_rectangle_round_corner_green;
            bg_circle_red = R.drawable.shape_rectangle_round_corner_red;
        }
        btnChoice.setBackgroundResource(bg_circle_gray);
        btnChoice.setText(optionLetter);
        tvChoice.setText(content);

        // With both flags on, correct options (isAnswer "y") turn green. If the answer is wrong,
        // each option the user picked gets the mixed background when it is also right, or red when
        // it is not. Example: with answerSet "AC" and rightAnswer "AB", A becomes mixed, C red,
        // and B stays green. Matching uses String.contains on the answer strings.
        if (mIsShowAnalysis && mIsShowExplain) {// 显示答案和解析模式
            // 增加正确答案显示
            if (!TextUtils.isEmpty(option.isAnswer) && option.isAnswer.equals("y")) {
                btnChoice.setBackgroundResource(bg_circle_green);
                btnChoice.setTextColor(colorTextNomal);
            }

            // 在做错题中的选项中加上混合背景
            if (!isRight && !TextUtils.isEmpty(answerSet) && answerSet.contains(option.letter)) {
                if(rightAnswer.contains(option.letter)) {
                    btnChoice.setBackgroundResource(R.drawable.bg_box_mixed);
                } else {
                    btnChoice.setBackgroundResource(bg_circle_red);
                }
                btnChoice.setTextColor(colorTextNomal);
            }
        } else { // 默认模式or查看解析模式
            // Outside that mode, a saved answer is redrawn as chosen and its isSelected flag
            // restored, so a later multi-choice tap toggles from the saved state.
            if (!TextUtils.isEmpty(answerSet) && answerSet.contains(option.letter)) {
                llChoice.setBackgroundResource(R.color.bg_color_paper_question_item_chosed);
                btnChoice.setBackgroundResource(bg_circle_);
                btnChoice.setTextColor(colorTextNomal);
                option.isSelected = true;
            }
        }
        llChoice.setOnClickListener(mClickChoiceQuestionListener);
        // The letter button is made non-clickable so a tap on it reaches the row's listener
        // instead of being consumed by the button.
        btnChoice.setClickable(false);

        // The click handlers here read only the option index tag, to find which OptionSet was
        // tapped.
        llChoice.setTag(choiceView);// view
        llChoice.setTag(R.id.tag_child_question_index,childQuestionIndex);// child 小问位置
        llChoice.setTag(R.id.tag_choice_option_index,index);// 选项位置
        return choiceView;
    }

    /**
     * 创建问题
     *
     *
     */
    protected void setViewInfo(Question question) {
        setQuestionContentInfo(question);

        // 设置字体大小
        setFontSize(mFontSize);
    }

    protected void clickSingleChoice(View view) {
        // view is the tapped row, llChoice from createOptionView, which holds the option index
        // tag.
        LinearLayout llChoice = (LinearLayout) view;
        Button btnOption = (Button) view.findViewById(R.id.btn_choice_option);
        int questionPosition = (Integer) view.getTag(R.id.tag_choice_option_index);
        try {
            // 非解析模式可以操作选项
            if (!mIsShowAnalysis) {
                int optionSize = mQuestion.optionSet.size(); // 选项数目
                int sChosedBg = R.drawable.shape_circle_blue;// 选择后背景
                int sDefaultBg = R.drawable.shape_hollow_circle_grey;// 未选择的背景
                int sDefaultColor = mActivity.getResources().getColor(R.color.text_color_paper);//未选择文字颜色
                int sChosedColor = mActivity.getResources().getColor(R.color.text_color_white);//选择后文字颜色

                // 初始化记录选项选中状态的结构
                for(int position = 0; position < optionSize; position++) {
                    OptionSet optionSet = mQuestion.optionSet.get(position);
                    optionSet.isSelected = false;
                }

                // 遍历多有选项，把选中的效果重置
                for(int position = 0; position < mLlChoice.getChildCount(); position++) {
                    LinearLayout llItemChild = (LinearLayout) mLlChoice.getChildAt(position);
                    Button btnChoiceChild = (Button) llItemChild.findViewById(R.id.btn_choice_option);
                    llItemChild.setBackgroundResource(R.color.transparent);

                    btnChoiceChild.setBackgroundResource(sDefaultBg);
                    btnChoiceChild.setTextColor(sDefaultColor);
                }
                // 当前点击的选项响应“选中”效果，记录选项选中状态
                llChoice.setBackgroundResource(R.color.bg_color_choose);
                btnOption.setBackgroundResource(sChosedBg);
                btnOption.setTextColor(sChosedColor);
                mQuestion.optionSet.get(questionPosition).isSelected = true;


                // answerSet is rebuilt from the flags rather than from the tap, so it matches what
                // isSelected holds.
                String answerSet = PaperUtil.convertChoiceAnswerSet(mQuestion.optionSet);
                mQuestion.answerSet = answerSet;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 点击选项，多选
    protected void clickMultiChoice(View view) {
        LinearLayout llChoice = (LinearLayout) view;//view
        Button btnOption = (Button) view.findViewById(R.id.btn_choice_option);
        int optionPos = (Integer) view.getTag(R.id.tag_choice_option_index);
        try {
            if (!mIsShowAnalysis) {
                Question question = mQuestion;
                int sDefaultColor = mActivity.getResources().getColor(R.color.text_color_paper);
                int sChosedColor = mActivity.getResources().getColor(R.color.text_color_white);

                // Each tap flips only the tapped option between chosen and unchosen. It reads the
                // current state from that option's isSelected flag, which createOptionView seeded
                // from the saved answer.
                if(!question.optionSet.get(optionPos).isSelected) {
                    llChoice.setBackgroundResource(R.color.bg_color_choose);
                    btnOption.setBackgroundResource(R.drawable.shape_rectangle_round_corner_blue);
                    btnOption.setTextColor(sChosedColor);
                    question.optionSet.get(optionPos).isSelected = true;
                } else {
                    llChoice.setBackgroundResource(R.color.transparent);
                    btnOption.setBackgroundResource(R.drawable.shape_hollow_rectangle_round_corner_grey);
                    btnOption.setTextColor(sDefaultColor);
                    question.optionSet.get(optionPos).isSelected = false;
                }

                String answerSet = PaperUtil.convertChoiceAnswerSet(question.optionSet);
                mQuestion.answerSet = answerSet;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
