/*
 * Shows a fill-in question as one text box whose content is the answer string. initView finds the
 * box and hides the choice and subjective areas. setViewInfo either hides the box when analysis
 * and explanation are both on, or loads answerSet into it, locks it in analysis mode and adds a
 * watcher that copies every edit back to the question kept in the box's tag.
 */
package com.zaltano.acc369common.ui.paper.question;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.framework.util.AspLog;

/**
 * 填空题：答案写在输入框里，多个空用 "|" 分隔
 */
public class FillQuestion extends AbstractPaperQuestion {
    private static final String TAG = "PaperFillQuestion";

    /**
     * The click listener argument is not used.
     */
    public FillQuestion(Activity activity, Question question, PaperStateBean paperStateBean, View.OnClickListener onClickListener) {
        super(activity, question, paperStateBean);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        etValue = (android.widget.EditText) rootView.findViewById(R.id.et_value);
        if (mLlChoice != null) {
            mLlChoice.setVisibility(View.GONE);
        }
        if (mLlSubjective != null) {
            mLlSubjective.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setViewInfo() {
        super.setViewInfo();
        // 查看解析且显示答案时隐藏输入框，答案在解析中显示
        if (mIsShowAnalysis && mIsShowExplain) {
            etValue.setVisibility(View.GONE);
        } else {
            etValue.setText(mQuestion.answerSet);
            //查看解析已有数据，不可编辑
            etValue.setEnabled(!mIsShowAnalysis);
            // The question is kept on the view so that the watcher writes into the question this
            // box was bound to.
            etValue.setTag(R.id.tag_question, mQuestion);
            etValue.addTextChangedListener(fillTextWatcher);
            etValue.setVisibility(View.VISIBLE);
        }
        setFontSize(mFontSize);
        mLlContainer.setVisibility(View.VISIBLE);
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
            // The raw text is stored untrimmed; blanks are split and trimmed only when PaperUtil
            // compares answers.
            Question question = (Question) etValue.getTag(R.id.tag_question);
            AspLog.d(TAG, " origin answerSet:" + question.answerSet + " new :" + s);
            question.answerSet = s.toString();
        }
    };
}
