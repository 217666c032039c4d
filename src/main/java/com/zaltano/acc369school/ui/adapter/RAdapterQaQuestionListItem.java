/*
 * Binds question rows for a Q&A list. Each bind shows the edit controls only for questions the
 * current user created, and only when editing is allowed. It tags the question layout and action
 * icon with the row position for the caller's click listener, and shows a thumbnail only when the
 * question has one.
 */
package com.zaltano.acc369school.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.databinding2.QaQuestionListItemBinding;

import helper.ImageLoader2;

import session.UserSession;

import com.zaltano.acc369common.model.bean.QaQuestionInfo;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;

import java.util.List;

public class RAdapterQaQuestionListItem extends BaseRecyclerAdapter<QaQuestionInfo> {

    private View.OnClickListener answerClickListener;
    private boolean allowEdit = true;
    /**
     * Read once, when the adapter is built, and compared with each question's createUserId.
     */
    private long currentUserId = UserSession.getInstance().getLongUserId();


    public RAdapterQaQuestionListItem(Activity context, List<QaQuestionInfo> datas,
                                      View.OnClickListener answerClickListener, boolean allowEdit) {
        super(context, datas,R.layout.adapter_qa_question_list_item,73);
        this.answerClickListener=answerClickListener;
        this.allowEdit = allowEdit;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        QaQuestionInfo questionInfo=mDataList.get(position);
        QaQuestionListItemBinding binding= (QaQuestionListItemBinding) holder.getBinding();
        if (questionInfo.createUserId == currentUserId && allowEdit){
            binding.setVisible(true);
        }  else {
            binding.setVisible(false);
        }

        // Both views carry the position under tag_answer_position, the key the passed-in listener
        // must read to find the row.
        binding.layoutQuestion.setTag(R.id.tag_answer_position,position);
        binding.ivAction.setTag(R.id.tag_answer_position,position);
        binding.setClickListener(answerClickListener);
        // TextUtils.isEmpty also treats a null url as empty, which hides the image.
        if (TextUtils.isEmpty(questionInfo.getThumbnailUrl())){
            binding.ivImage.setVisibility(View.GONE);
        } else {
            binding.ivImage.setVisibility(View.VISIBLE);
            ImageLoader2.load(binding.ivImage,questionInfo.getThumbnailUrl());
        }


    }


}
