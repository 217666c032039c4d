/*
 * Shows one input row per blank of a fill-in question and writes typed text back into the answer
 * list. Each bind removes the watcher stored in the input's plain tag, then, when a non-null
 * textWatcher was given, attaches a new per-row watcher and stores it in that tag. On each edit
 * the row's entry in mDataList is replaced and question.answerSet is rebuilt from the whole list
 * through PaperUtil, so the question reflects every blank after any single change. editMode 0 lets
 * the user type; any other value disables the inputs.
 */
package com.zaltano.acc369common.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.databinding.AdapterFillQuestionBinding;

import com.google.gson.Gson;
import com.zaltano.acc369common.AdapterConstants;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369common.ui.paper.PaperUtil;

import java.util.List;

public class RAdapterFillQuestion extends BaseRecyclerAdapter<String> {
    private Question question;
    private TextWatcher textWatcher;
    /**
     * 0 enables the inputs; any other value disables them.
     */
    private int editMode = 0;//默认可编辑
    /**
     * One Gson instance is reused for every answer conversion.
     */
    private Gson gson = new Gson();

    public RAdapterFillQuestion(Activity context, List<String> answerList, Question question, TextWatcher textWatcher, int editMode) {
        super(context, answerList, R.layout.adapter_fill_question, AdapterConstants.answer);
        this.question = question;
        this.textWatcher = textWatcher;
        this.editMode = editMode;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        AdapterFillQuestionBinding binding = (AdapterFillQuestionBinding) holder.getBinding();
        // The plain tag slot holds the previous watcher, and the keyed slot R.id.tag_index holds
        // the position, so the two values never overwrite each other.
        Object oldWatcher = binding.inputView.getTag();
        if (oldWatcher instanceof TextWatcher) {
            binding.inputView.removeTextChangedListener((TextWatcher) oldWatcher);
            binding.inputView.setTag(null);
        }
        // The old watcher is already gone here, so any text the base bind puts into the input does
        // not reach a watcher for the row's previous position.
        super.onBindViewHolder(holder, position);
        // The title is the one-based index, e.g. position 2 shows "3".
        binding.setTitle("" + (position + 1));
        // Labels are hidden when there are zero or one blanks and shown for two or more.
        if (mDataList.size() <= 1) {
            binding.labelView.setVisibility(View.GONE);
        } else {
            binding.labelView.setVisibility(View.VISIBLE);
        }
        if (editMode == 0) {
            binding.inputView.setEnabled(true);
        } else {
            binding.inputView.setEnabled(false);
        }
        binding.inputView.setTag(R.id.tag_index, position);
        if (textWatcher != null) {

            // A new listener is added on every bind; the one from the previous bind is removed
            // above, so a recycled view only writes to its current position.
            TextWatcher rowWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    // The index written is the position captured at bind time; it stays correct
                    // only while rows are rebound after the list changes.
                    mDataList.set(position, text);

                    // The whole answer set is rebuilt from every blank, not just the edited one.
                    question.answerSet = PaperUtil.convertFillAnswerSet(gson, question.questionType, mDataList);
                }
            };
            binding.inputView.addTextChangedListener(rowWatcher);
            binding.inputView.setTag(rowWatcher);
        }
    }
}
