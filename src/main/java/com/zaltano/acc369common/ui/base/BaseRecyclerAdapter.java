/*
 * Adapts a plain list to a RecyclerView with one data-binding layout: each holder keeps its
 * binding, and binding a row sets the item on one variable and applies it at once.
 */
package com.zaltano.acc369common.ui.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Recycler adapter over a list: each row is the data-binding layout mLayoutId, and its item is set
 * on the binding variable mBrId.
 */
public class BaseRecyclerAdapter<D> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<D> mDataList;
    protected int mLayoutId;
    protected int mBrId;
    protected LayoutInflater mInflater;

    /**
     * Leaves all fields unset; a subclass must set mInflater, mLayoutId, mBrId and mDataList
     * before the list creates or binds rows.
     */
    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(Context context, List<D> dataList, int layoutId, int brId) {
        mContext = context;
        mDataList = dataList;
        mLayoutId = layoutId;
        mBrId = brId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets the RecyclerView's layout
        // params while the RecyclerView itself adds the view.
        ViewDataBinding binding = DataBindingUtil.inflate(mInflater, mLayoutId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.getBinding().setVariable(mBrId, mDataList.get(position));
        // executePendingBindings applies the new item immediately instead of on the next frame, so
        // the row is measured with its data.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return mDataList == null ? 0 : mDataList.size();
    }
}
