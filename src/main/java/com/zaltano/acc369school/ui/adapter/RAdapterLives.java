/*
 * Binds LiveBean rows through the inherited data-binding path and sets the top margin of the first
 * row to zero.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.databinding2.LiveItemBinding;

import com.zaltano.acc369common.model.bean.LiveBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;

import java.util.List;

public class RAdapterLives extends BaseRecyclerAdapter<LiveBean> {


    public RAdapterLives(Context mContext, List<LiveBean> mDataList) {
        // All fields, including an inflater made from the given context, are assigned here
        // directly rather than passed to a superclass constructor.
        this.mContext = mContext;
        this.mDataList = mDataList;
        mLayoutId = R.layout.adapter_live_item;
        mBrId = 56;

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        LiveItemBinding binding = (LiveItemBinding) holder.getBinding();
        // These casts hold only while the item root is a RelativeLayout whose layout params are
        // RecyclerView.LayoutParams.
        if (position == 0) {
            RelativeLayout root = (RelativeLayout) holder.getBinding().getRoot();
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) root.getLayoutParams();
            lp.topMargin = 0;
            root.setLayoutParams(lp);
        }
    }
}
