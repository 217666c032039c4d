/*
 * Variant of the choice question for a sub-question inside a larger one. Its option rows go into
 * mLlContainer rather than mLlChoice and are tagged with mChildQuestionIndex. Its title comes from
 * the question's own index and content. Unlike the parent, it also builds rows for type "o".
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Activity;
import android.view.View;

import com.zaltano.acc369common.model.bean.Question;

public class SubChoiceQuestion extends PaperChoiceQuestion {
    public static final String TAG = "PaperSubChoiceQuestion";
    protected int mChildQuestionIndex;

    public SubChoiceQuestion(Activity mActivity, Question mQuestion, boolean mIsShowAnalysis, boolean mIsShowExplain, float mFontSize, View.OnClickListener mClickChoiceQuestionListener,  int mPaperType) {
        super(mActivity, mQuestion, mIsShowAnalysis, mIsShowExplain, mFontSize, mClickChoiceQuestionListener, mPaperType);
        if (this.mFontSize <= 0) {
            this.mFontSize = 17;
        }
    }
    @Override
    protected void createChoiceView(View questionView) {
        if(mQuestion == null || mQuestion.optionSet == null ) {
            return;
        }
        int len = mQuestion.optionSet.size();
        for (int i = 0; i < len; i++) {
            //for child question  no group
            View childView = createOptionView(0,mChildQuestionIndex,i);
            mLlContainer.addView(childView);

        }
    }
    @Override
    protected void setViewInfo(Question question) {
        setQuestionContentInfo(question.questionIndex,question.content);
        setFontSize(mFontSize);
    }

    /**
     * These two-argument methods overload the parent handlers rather than override them. The
     * built-in mClickListener still calls the one-argument versions, so only callers using these
     * get the negative-position check.
     */
    protected void clickSingleChoice(View view,int questionPosition) {
        if (questionPosition < 0) {
            return;
        }
        super.clickSingleChoice(view);
    }


    public void clickMultiChoice(View view,int questionPosition) {
        if (questionPosition < 0) {
            return;
        }
        super.clickMultiChoice(view);
    }

}
