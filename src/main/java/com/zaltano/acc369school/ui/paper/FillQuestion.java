/*
 * Renders a fill-in-the-blank question whose answer is typed into the single etValue field, and
 * writes each edit straight back to the Question's answerSet through a TextWatcher. createQuestion
 * picks one of three modes from the two flags. When both analysis and explanation are on, the
 * field is hidden. When only analysis is on, it shows the saved answer read-only. Otherwise it is
 * editable.
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zaltano.framework.util.AspLog;

import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369school.R;

public class FillQuestion extends AbstractPaperQuestion {
    private static final String TAG = "PaperFillQuestion";

    public FillQuestion() {
    }

    public FillQuestion(Activity mActivity, Question mQuestion, boolean mIsShowAnalysis, boolean mIsShowExplain, float mFontSize, View.OnClickListener mClickImageListener,  int mPaperType) {
        super(mActivity, mQuestion, mIsShowAnalysis, mIsShowExplain, mFontSize, mPaperType);
    }

    @Override
    public void createQuestion(View questionView) {
        int i = mQuestion.questionIndex;
        initView(questionView);
        String content = mQuestion.content;
        setQuestionContentInfo(i, content);

        if (mIsShowAnalysis && mIsShowExplain) {
            etValue.setVisibility(View.GONE);
        } else {
            // The saved answer is set before the watcher is added below, so filling the field here
            // does not fire afterTextChanged or rewrite answerSet.
            etValue.setText(mQuestion.answerSet);
            //查看解析已有数据，不可编辑
            if (mIsShowAnalysis) {
                etValue.setEnabled(false);
            } else {
                //填空题可编辑
                etValue.setEnabled(true);
                etValue.setTag(R.id.tag_question_type, mQuestion.questionType);
                etValue.setTag(R.id.tag_job_id, i);

            }
            // The watcher finds its Question through this tag rather than through mQuestion, so
            // the tag must be in place before any typing happens.
            etValue.setTag(R.id.tag_question, mQuestion);
            etValue.addTextChangedListener(fillTextWatcher);
            etValue.setVisibility(View.VISIBLE);
        }
        setFontSize(mFontSize);
        mLlContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(View questionView) {
        super.initView(questionView);
        // signed decimal number input
        etValue.setInputType(0x00003002);
        initWebView();

    }

    TextWatcher fillTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String value = s.toString();
                Question question = (Question) etValue.getTag(R.id.tag_question);
                AspLog.error(TAG, " origin answerSet:" + question.answerSet + " new :" + value);
                question.answerSet = value;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


}
