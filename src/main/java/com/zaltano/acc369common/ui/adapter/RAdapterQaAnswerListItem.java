/*
 * Binds the answers of a Q&A thread; each answer can have an image and a voice clip. The picture
 * flag is on only for answers whose author matches the user id read when the adapter was created.
 * The image block shows when getLargeUrl is non-empty and loads into voiceIcon. The voice block
 * shows when getVoiceUrl is non-empty, with whole seconds of duration, an unread marker and a
 * bubble width scaled to duration. Views are tagged with the position, and the voice container
 * also with the voice image and read-state views, so the click listener can reach the answer and
 * those views.
 */
package com.zaltano.acc369common.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import helper.ImageLoader2;

import session.UserSession;

import app.databinding.QaAnswerListItemBinding;

import com.zaltano.acc369common.AdapterConstants;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.QaAnswerInfo;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.framework.util.NetworkUtils;

import java.util.List;

public class RAdapterQaAnswerListItem extends BaseRecyclerAdapter<QaAnswerInfo> {

    /**
     * Read once at construction; a later change of the logged-in user is not seen by this adapter.
     */
    private long currentUserId = UserSession.getInstance().getLongUserId();
    private View.OnClickListener clickListener;
    //最小语音气泡宽
    private static final int MIN_VOICE_WIDTH = 210;
    //语音气泡宽度按此时长（毫秒）折算
    private static final int ONE_MINUTE_MS = 60 * 1000;

    public RAdapterQaAnswerListItem(Activity context, List<QaAnswerInfo> dataList, View.OnClickListener clickListener) {
        super(context, dataList, R.layout.common_adapter_qa_answer_list_item, AdapterConstants.answerInfo);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind runs first, then the view flags and tags below are set.
        super.onBindViewHolder(holder, position);
        QaAnswerInfo answer = mDataList.get(position);
        QaAnswerListItemBinding binding = (QaAnswerListItemBinding) holder.getBinding();
        if (answer.answerUserId == currentUserId) {
            binding.setPictureVisible(true);
        } else {
            binding.setPictureVisible(false);
        }
        binding.pictureImage.setTag(R.id.tag_answer_position, position);
        binding.setClickListener(clickListener);
        if (TextUtils.isEmpty(answer.getLargeUrl())) {
            binding.answerLayout.setVisibility(View.GONE);
        } else {
            binding.answerLayout.setVisibility(View.VISIBLE);
            binding.voiceIcon.setTag(R.id.tag_answer_position, position);

            ImageLoader2.loadImage(binding.voiceIcon, answer.getLargeUrl());
        }
        if (TextUtils.isEmpty(answer.getVoiceUrl())) {
            binding.voiceLayout.setVisibility(View.GONE);
        } else {
            binding.voiceLayout.setVisibility(View.VISIBLE);
            binding.pictureLayout.setTag(R.id.tag_answer_position, position);
            binding.pictureLayout.setTag(R.id.tag_view, binding.voiceImage);
            binding.pictureLayout.setTag(R.id.tag_view_2, binding.readStateIcon);
            // Duration is in milliseconds and integer division drops the rest, e.g. 4500 shows
            // 4''.
            binding.voiceDurationText.setText(answer.voice.duration / 1000 + "''");
            // Only the state "r" hides the unread marker; any other state, including null, shows
            // it.
            if ("r".equals(answer.voice.state)) {
                binding.readStateIcon.setVisibility(View.GONE);
            } else {
                binding.readStateIcon.setVisibility(View.VISIBLE);
            }
            // A one-minute clip fills two thirds of the screen width. E.g. a 1080 px screen gives
            // 720, so 15000 ms gives 15000 * 720 / 60000 = 180, which is raised to the 210
            // minimum. There is no upper limit here, so clips over a minute grow wider than two
            // thirds.
            int width = NetworkUtils.getScreenWidth(mContext) * 2 / 3;
            int voiceWidth = answer.voice.duration * width / ONE_MINUTE_MS;
            if (voiceWidth <= MIN_VOICE_WIDTH) {
                voiceWidth = MIN_VOICE_WIDTH;
            }
            ViewGroup.LayoutParams lp = binding.pictureLayout.getLayoutParams();
            lp.width = voiceWidth;
            binding.pictureLayout.setLayoutParams(lp);
        }
    }
}
