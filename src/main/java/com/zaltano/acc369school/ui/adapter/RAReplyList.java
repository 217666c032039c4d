/*
 * Shows a discussion as the first row, followed by its replies or, when there are none, by a
 * single empty-state row. Positions are shifted by one against the reply list: position 0 is
 * always the header bound to the DiscussInfo given at construction, and position n is reply n-1.
 * getItemViewType and getItemCount agree on this layout, and onCreateViewHolder inflates a
 * different layout for each of the three view types. The current user's id, read once at
 * construction, is passed to every reply row.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding2.DiscussDetailHeadBinding;
import app.databinding2.ReplyListItemBinding;

import helper.ImageLoader2;

import session.UserSession;

import com.zaltano.acc369common.model.bean.DiscussInfo;
import com.zaltano.acc369common.model.bean.DiscussReplyInfo;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.CollectionUtil;

import java.util.List;

/**
 * 互动列表, 第一项是讨论
 */

public class RAReplyList extends BaseRecyclerAdapter<DiscussReplyInfo> {
    private View.OnClickListener clickListener;
    /**
     * Header, reply and empty-state types. onCreateViewHolder falls back to the empty layout for
     * any type other than the first two.
     */
    private static final int TYPE_HEAD=1,TYPE_REPLY=2,TYPE_EMPTY=3;
    private DiscussInfo discuss;
    private long userId;
    private String emptyText;

    public RAReplyList(Context mContext, List<DiscussReplyInfo> mDataList, View.OnClickListener listener,DiscussInfo discuss,String emptyText) {
        this.mContext=mContext;
        this.mDataList=mDataList;
        this.mLayoutId= R.layout.adapter_reply_list;
        this.mBrId = 46;
        clickListener=listener;
        mInflater=LayoutInflater.from(this.mContext);
        this.discuss=discuss;
        // Taken once from the session, so the rows do not reflect a change of login made after
        // construction.
        this.userId= UserSession.getInstance().getLongUserId();
        this.emptyText=emptyText;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding=null;
        if(viewType==TYPE_HEAD){
            binding= DataBindingUtil.inflate(mInflater,R.layout.view_discuss_detail_head,parent,false);
        }
        else if(viewType==TYPE_REPLY){
            binding = DataBindingUtil.inflate(mInflater,mLayoutId,parent,false);
        }
        else{
            binding=DataBindingUtil.inflate(mInflater,R.layout.view_empty,parent,false);
        }
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header is bound by hand because it is not part of mDataList.
        if(position==0){
            DiscussDetailHeadBinding binding= (DiscussDetailHeadBinding) holder.getBinding();
            binding.setDiscussInfo(discuss);
            binding.setClickHandler(clickListener);
            // The avatar is tagged with its URL for the click handler and is hidden when there is
            // no URL.
            binding.avatarView.setTag(discuss.getLargeUrl());
            if(TextUtils.isEmpty(discuss.getLargeUrl())){
                binding.avatarView.setVisibility(View.GONE);
            }
            else{
                binding.avatarView.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(binding.avatarView,discuss.getLargeUrl());
            }
        }
        else if(getItemViewType(position)==TYPE_REPLY){
            // Replaces the base bind with one that applies the one-position offset; with three
            // replies, position 2 binds mDataList.get(1).
            holder.getBinding().setVariable(mBrId, mDataList.get(position - 1));
            holder.getBinding().executePendingBindings();
            ReplyListItemBinding binding= (ReplyListItemBinding) holder.getBinding();
            binding.setClickListener(clickListener);
            DiscussReplyInfo reply=binding.getReplyInfo();
            binding.ivDelete.setTag(reply);
            binding.ivAvatar.setTag(reply.getLargeUrl());
            // Gives the row layout the current user's id to compare with the reply's author.
            binding.setCurrentUserId(userId);
            if(TextUtils.isEmpty(reply.getLargeUrl())){
                binding.ivAvatar.setVisibility(View.GONE);
            }
            else{
                binding.ivAvatar.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(binding.ivAvatar,reply.getLargeUrl());
            }
        }
        else {
            //空视图
            TextView textView= (TextView) holder.getBinding().getRoot().findViewById(R.id.tv_empty);
            // The empty row has no typed binding here, so its text view is looked up by id; its
            // text comes from the constructor.
            textView.setText(emptyText);
        }
    }

    @Override
    public int getItemCount() {
        // With no replies there are still two rows, the header and the empty view. Otherwise there
        // is one header plus one row per reply, so three replies give four rows.
        if(CollectionUtil.isEmpty(mDataList)){
            return 2;
        }
        return mDataList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0)
            return TYPE_HEAD;
        else{
            // While the list is empty, any position after the header is the empty row, which with
            // a count of two means only position 1.
            if(CollectionUtil.isEmpty(mDataList))
                return  TYPE_EMPTY;
            else
                return TYPE_REPLY;
        }
    }
}
