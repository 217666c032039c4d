/*
 * Renders live-room chat entries: type -1 is a chat message, and types 1 and 2 are join and leave
 * notices. Message rows show a role badge, the message text and the sender. The role is found by
 * matching the sender name against the room members' user ids and falls back to "s". getItemTitle
 * builds a plain-text summary for the RAdapterFilter base, while onBindViewHolder writes the
 * styled views directly.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.databinding2.LiveDiscussListItemBinding;

import com.tencent.TIMUserProfile;
import com.zaltano.acc369common.model.bean.ResultRoomMembers;
import com.zaltano.acc369common.open.tencent.qcloud.iLive.model.ChatEntity;
import com.zaltano.acc369common.ui.adapter.RAdapterFilter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import session.UserSession;

import java.util.List;

public class RAdapterLiveDiscussListItem extends RAdapterFilter<ChatEntity> {

    /**
     * The member list is used only for role lookup. The adapter keeps the caller's list object, so
     * members added to it later are found on the next bind.
     */
    private List<ResultRoomMembers.Member> members;

    public RAdapterLiveDiscussListItem(Context mContext, List<ChatEntity> mDataList,List<ResultRoomMembers.Member> members) {
        super(mContext, mDataList);

        mLayoutId = R.layout.adapter_live_discuss_list_item;
        this.members = members;
    }

    @Override
    public String getItemTitle(int position) {
        ChatEntity data = mDataList.get(position);
        if (data != null) {
            SpannableString spannableString = null;
            // A message title reads "sender: text". Any other type, including a leave entry, gets
            // the join wording "sender 进入直播间".
            if (-1 == data.getType()) {
                spannableString = new SpannableString(String.format("%s: %s", data.getSenderName(), data.getContext()));
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_blue)), 0, data.getSenderName().length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString = new SpannableString(String.format("%s 进入直播间", data.getSenderName()));
                if (data.getSenderName().length() > 0) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_blue)), 0, data.getSenderName().length() -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // toString drops the spans, so only plain text reaches the caller; for example, sender
            // "12" and text "hi" give "12: hi".
            return spannableString.toString();
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        LiveDiscussListItemBinding binding = (LiveDiscussListItemBinding) holder.getBinding();
        holder.getBinding().executePendingBindings();

        TextView timeV = binding.timeView;
        TextView contentTv = binding.contentView;
        TextView ttlTv = binding.titleView;


        ChatEntity data = mDataList.get(position);
        if (data != null) {
            // The role is looked up from the raw sender name before that name may be replaced by
            // the profile nickname.
            String role = findMemberRole(data.getSenderName(),members);
            String senderName = data.getSenderName();
            String context = data.getContext();
            SpannableString spannableString = null;

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_blue));

            switch (data.getType()) {
                case -1:
                    TIMUserProfile profile= data.getProfile();
                    if(profile!=null){
                        senderName = profile.getNickName();
                    }

                    // Only role "t" gets the blue badge; every other role, including the default
                    // "s", gets the yellow one.
                    switch (role){
                        case "t":
                            timeV.setBackgroundResource(R.drawable.shape_rectangle_round_corner_blue);
                            break;
                        default:
                            timeV.setBackgroundResource(R.drawable.shape_rectangle_round_corner_yellow);
                            break;
                    }

                    timeV.setText(UserSession.getInstance().getRoleLabel(role,"学生"));
                    int dp3 = NetworkUtils.dip2px(mContext, 3.0F);
                    timeV.setPadding(dp3, dp3, dp3, dp3);
                    ttlTv.setText(context);
                    contentTv.setText(senderName);

                    // All three views are made visible because a recycled row may come from a join
                    // or leave notice that hid two of them.
                    timeV.setVisibility(View.VISIBLE);
                    ttlTv.setVisibility(View.VISIBLE);
                    contentTv.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    context = String.format("%s 进入直播间", senderName);
                    spannableString = new SpannableString(context);
                    // The colour span covers exactly the raw sender name; for example, sender "Li"
                    // colours characters 0 to 2 of "Li 进入直播间".
                    spannableString.setSpan(colorSpan, 0, senderName.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ttlTv.setText(spannableString);
                    timeV.setVisibility(View.GONE);
                    contentTv.setVisibility(View.GONE);
                    ttlTv.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    context = String.format("%s 退出直播间", senderName);
                    spannableString = new SpannableString(context);
                    spannableString.setSpan(colorSpan, 0, senderName.length() ,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ttlTv.setText(spannableString);
                    timeV.setVisibility(View.GONE);
                    contentTv.setVisibility(View.GONE);
                    ttlTv.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns "s" when the sender name is empty, the member list is empty, or no member's userId,
     * turned into a string, equals the sender name. Otherwise it returns the role of the first
     * matching member; for example, sender "1024" matches userId 1024.
     */
    private String findMemberRole(String senderName, List<ResultRoomMembers.Member> members){
        String role = "s";

        if(TextUtils.isEmpty(senderName)|| CollectionUtil.isEmpty(members)){
            return role;
        }

        for(int i=0;i<members.size();i++){
            ResultRoomMembers.Member m = members.get(i);
            if(senderName.equals(""+m.userId)){
                role =m.role;
                break;
            }
        }

        return role;
    }
}
