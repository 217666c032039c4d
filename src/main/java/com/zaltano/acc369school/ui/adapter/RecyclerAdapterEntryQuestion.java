/*
 * Edits accounting-entry answers as rows backed by the maps in mAnswerSetList. Every text edit or
 * direction toggle, and every notifyDataSetChanged, rewrites mQuestion.answerSet through
 * PaperUtil.accRecordToAnswerSet, but only while answering, not in analysis mode. The add button
 * and the delete buttons only forward to the caller's click listener, and each delete button is
 * tagged with its row position. The list itself is changed by the caller, and the observer
 * registered in the constructor resyncs the answer afterwards. Each holder keeps its text watchers
 * and points them at whichever map it is bound to.
 */
package com.zaltano.acc369school.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.paper.PaperUtil;
import com.zaltano.acc369school.R;

import java.util.List;
import java.util.Map;

/**
 * 会计分录题的作答列表：每行一条分录（借/贷、科目、金额），答题时末尾一行为添加按钮；
 * 每次修改都写回题目的答案
 */
public class RecyclerAdapterEntryQuestion extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_RECORD = 0;
    private static final int TYPE_ADD = 1;

    private Activity mActivity;
    private Question mQuestion;
    private List<Map<String, String>> mAnswerSetList;
    private int mQuestionNo;
    private boolean mIsShowAnalysis;
    private View.OnClickListener mClickListener;
    private View.OnTouchListener mTouchListener;

    public RecyclerAdapterEntryQuestion(Activity activity, Question question, List<Map<String, String>> answerSetList,
                                        int questionNo, boolean isShowAnalysis, View.OnClickListener clickListener,
                                        View.OnTouchListener touchListener) {
        mActivity = activity;
        mQuestion = question;
        mAnswerSetList = answerSetList;
        mQuestionNo = questionNo;
        mIsShowAnalysis = isShowAnalysis;
        mClickListener = clickListener;
        mTouchListener = touchListener;
        // 添加、删除分录后同步答案
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateAnswerSet();
            }
        });
    }

    private void updateAnswerSet() {
        // In analysis mode the question's answer is never overwritten.
        if (!mIsShowAnalysis) {
            mQuestion.answerSet = PaperUtil.accRecordToAnswerSet(mAnswerSetList);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with two records while answering, the count is 3 and position 2 is the add row.
        // In analysis mode the count is 2 and there is no add row.
        return position < mAnswerSetList.size() ? TYPE_RECORD : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        return mAnswerSetList.size() + (mIsShowAnalysis ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        if (viewType == TYPE_ADD) {
            View view = inflater.inflate(R.layout.adapter_entry_question_add, parent, false);
            view.findViewById(R.id.ibtn_add).setOnClickListener(mClickListener);
            // The add row needs no binding, so a bare holder is enough, and its listener is set
            // once here.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new RecordHolder(inflater.inflate(R.layout.adapter_entry_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add-row holder is skipped because it has nothing to bind.
        if (holder instanceof RecordHolder) {
            ((RecordHolder) holder).bind(mAnswerSetList.get(position), position);
        }
    }

    private class RecordHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        EditText etSubject;
        EditText etValue;
        View ibtnDelete;
        Map<String, String> record;

        RecordHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_entry_type);
            etSubject = (EditText) itemView.findViewById(R.id.et_entry_subject);
            etValue = (EditText) itemView.findViewById(R.id.et_entry_value);
            ibtnDelete = itemView.findViewById(R.id.ibtn_delete);
            // Added once per holder. The watchers write into whatever map record holds at the
            // time.
            etSubject.addTextChangedListener(new RecordWatcher(PaperUtil.JOB_RECORD_SUBJECT));
            etValue.addTextChangedListener(new RecordWatcher(PaperUtil.JOB_RECORD_VALUE));
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 借贷方向切换
                    String type = "借".equals(record.get(PaperUtil.JOB_RECORD_TYPE)) ? "贷" : "借";
                    record.put(PaperUtil.JOB_RECORD_TYPE, type);
                    tvType.setText(type);
                    updateAnswerSet();
                }
            });
            ibtnDelete.setOnClickListener(mClickListener);
            if (mTouchListener != null) {
                etSubject.setOnTouchListener(mTouchListener);
                etValue.setOnTouchListener(mTouchListener);
            }
        }

        void bind(Map<String, String> data, int position) {
            // Cleared first because setText below fires the watchers. With record still set, the
            // new row's texts would be written into the previously bound map.
            record = null;
            tvType.setText(data.get(PaperUtil.JOB_RECORD_TYPE));
            etSubject.setText(data.get(PaperUtil.JOB_RECORD_SUBJECT));
            etValue.setText(data.get(PaperUtil.JOB_RECORD_VALUE));
            record = data;
            boolean editable = !mIsShowAnalysis;
            tvType.setEnabled(editable);
            etSubject.setEnabled(editable);
            etValue.setEnabled(editable);
            ibtnDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
            // Updated on every bind, so the delete listener reads the row this holder shows now.
            ibtnDelete.setTag(R.id.tag_answer_position, position);
        }

        private class RecordWatcher implements TextWatcher {
            private final String key;

            RecordWatcher(String key) {
                this.key = key;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (record != null) {
                    // Stores the raw text, so an emptied field is saved as an empty string rather
                    // than removing the key.
                    record.put(key, s.toString());
                    updateAnswerSet();
                }
            }
        }
    }
}
