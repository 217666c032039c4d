/*
 * Renders the options of a choice question, with a font size of 14 when none is set. Questions of
 * type "s" or "j" use the parent's choice layout; any other type adds one option view per entry of
 * optionSet to the container, passing mChildQuestionIndex. The click overloads forward to the
 * parent only when the question index is non-negative.
 */
package com.zaltano.acc369common.ui.paper.question;

import android.app.Activity;
import android.view.View;

import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;

public class SubChoiceQuestion extends ChoiceQuestion {
    public final static String TAG = "PaperSubChoiceQuestion";
    protected int mChildQuestionIndex;

    public SubChoiceQuestion(Activity activity, Question question, PaperStateBean
            paperStateBean, View.OnClickListener onClickListener) {
        super(activity, question, paperStateBean, onClickListener);
        if (mFontSize <= 0) {
            mFontSize = 14;
        }
    }

    @Override
    protected void createChoiceView(View convertView) {
        if ("s".equals(mQuestion.questionType) ||
                "j".equals(mQuestion.questionType)) {
            super.createChoiceView(convertView);
        } else {
            if (mQuestion == null) {
                return;
            }
            if (mQuestion.optionSet != null) {
                for (int i = 0; i < mQuestion.optionSet.size(); i++) {
                    View optionItem = createOptionView(0, mChildQuestionIndex, i);
                    mLlContainer.addView(optionItem);
                }
            }

        }
    }

    /**
     * A negative index drops the click; a non-negative index is not passed on to the parent.
     */
    protected void clickSingleChoice(View view, int questionIndex) {
        if (questionIndex >= 0) {
            super.clickSingleChoice(view);
        }
    }

    public void clickMultiChoice(View view, int questionIndex) {
        if (questionIndex >= 0) {
            super.clickMultiChoice(view);
        }
    }
}
