/*
 * Accounting entry question whose answer is a list of rows. Each row is a map holding a type, an
 * account subject and a value under PaperUtil's record keys. The rows are converted from the
 * question's stored answer set when the object is built. They are shown through a
 * RecyclerAdapterEntryQuestion that shares the same list, and edited in place by the add and
 * delete handling in mItemClickListener. When analysis and explanation are both shown, the list is
 * hidden.
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.paper.PaperUtil;
import com.zaltano.acc369common.ui.paper.question.AbstractPaperQuestion;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RecyclerAdapterEntryQuestion;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.view.recyclerview.RecyclerViewDivider;
import com.zaltano.framework.view.recyclerview.WrapContentLinerLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntryQuestion extends AbstractPaperQuestion {

    private static final String TAG = "PaperEntryQuestion";

    /**
     * The same list instance is handed to the adapter, so edits made here show up after
     * notifyDataSetChanged.
     */
    private List<Map<String, String>> mAnswerSetList;

    /**
     * Leaves mAnswerSetList null; only the other constructor builds it.
     */
    public EntryQuestion() {
    }

    public EntryQuestion(Activity activity, Question question, PaperStateBean paperStateBean, View.OnClickListener onClickListener, View.OnTouchListener onTouchListener) {
        super(activity, question,paperStateBean);
        // Copying into a new ArrayList makes add and remove work whatever list convertAccRecord
        // returns, and later edits do not touch that returned list.
        List<Map<String, String>> answerSet = new ArrayList<>();
        answerSet.addAll(PaperUtil.convertAccRecord(mQuestion.answerSet));
        mAnswerSetList = answerSet;
    }

    @Override
    protected void setViewInfo() {
        super.setViewInfo();
        int questionNo = mQuestion.questionNo;

        //要区分下是否查看解析，对于查看解析，需要显示空而不是添加按钮
        if (mIsShowAnalysis && mIsShowExplain) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            LinearLayoutManager layoutManager = new WrapContentLinerLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);

            // Receives mAnswerSetList itself, the question number and mItemClickListener. The
            // listener handles the ibtn_add and ibtn_delete ids.
            RecyclerAdapterEntryQuestion adapter = new RecyclerAdapterEntryQuestion(
                    mActivity,
                    mQuestion,
                    mAnswerSetList,
                    questionNo,
                    mIsShowAnalysis,
                    mItemClickListener,
                    null);
            mRecyclerView.setAdapter(adapter);

            RecyclerViewDivider dividerItemDecoration = new RecyclerViewDivider(mActivity, LinearLayoutManager.VERTICAL);
            mRecyclerView.addItemDecoration(dividerItemDecoration);

            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter is read back from the RecyclerView, so this relies on the non-analysis
            // branch of setViewInfo having set it.
            RecyclerAdapterEntryQuestion adapter = (RecyclerAdapterEntryQuestion) mRecyclerView.getAdapter();

            switch (v.getId()) {
                case R.id.ibtn_add:
                    // A new row starts as type 借 with an empty subject and value, and is appended
                    // at the end. Example: two rows become three, then the answer text from
                    // accRecordToAnswerSet is logged.
                    Map<String, String> map = new HashMap<>();
                    map.put(PaperUtil.JOB_RECORD_TYPE, "借");
                    map.put(PaperUtil.JOB_RECORD_SUBJECT, "");
                    map.put(PaperUtil.JOB_RECORD_VALUE, "");
                    mAnswerSetList.add(map);
                    adapter.notifyDataSetChanged();
                    AspLog.d(TAG, "add item, size:" + mAnswerSetList.size() + " answer:" + PaperUtil.accRecordToAnswerSet(mAnswerSetList));
                    break;
                case R.id.ibtn_delete:
                    // The row index comes from the clicked view's tag. An index outside 0 to size
                    // minus one is logged and nothing is removed.
                    int position = (int) v.getTag(R.id.tag_answer_position);
                    if (position >= 0 && position < mAnswerSetList.size()) {
                        mAnswerSetList.remove(position);
                        adapter.notifyDataSetChanged();
                        AspLog.d(TAG, "delete item, size:" + mAnswerSetList.size() + " answer:" + PaperUtil.accRecordToAnswerSet(mAnswerSetList));
                    } else {
                        AspLog.e(TAG, " delete item out of size!!!");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
