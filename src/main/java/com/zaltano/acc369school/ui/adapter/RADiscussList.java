/*
 * Binds discussion rows, sharing one external click listener across rows and tagging each row's
 * container with its DiscussInfo so the listener can tell which discussion was tapped. The
 * constructor fills the base adapter's fields directly instead of calling a super constructor, and
 * it builds the inflater from the given context.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding2.DiscussListBinding;

import helper.ImageLoader2;

import com.zaltano.acc369common.model.bean.DiscussInfo;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;

import java.util.List;

public class RADiscussList extends BaseRecyclerAdapter<DiscussInfo> {
    private View.OnClickListener clickListener;
    public RADiscussList(Context mContext, List<DiscussInfo> mDataList, View.OnClickListener listener) {
        this.mContext=mContext;
        this.mDataList=mDataList;
        this.mLayoutId= R.layout.adapter_discuss_list;
        // Variable id under which a row's item is set on its binding, as the reply list adapter
        // does with setVariable.
        this.mBrId = 46;
        clickListener=listener;
        mInflater=LayoutInflater.from(this.mContext);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DiscussListBinding binding= (DiscussListBinding) holder.getBinding();
        binding.setClickListener(clickListener);
        // The item is read back from the binding after the base bind instead of being taken from
        // the list.
        DiscussInfo discussInfo=binding.getDiscussInfo();
        binding.container.setTag(discussInfo);
        // An image is loaded only when a URL exists; otherwise the reused row's image is cleared.
        if(!TextUtils.isEmpty(discussInfo.getLargeUrl())){
            ImageLoader2.loadImage(binding.ivMore,discussInfo.getLargeUrl());
        }else{
            binding.ivMore.setImageDrawable(null);
        }

    }
}
