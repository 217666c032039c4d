/*
 * Base for single-choice filter lists: subclasses give each row's title, and this class binds the
 * title and a selected flag into one shared layout. selectedPosition starts at 0, so the first row
 * shows as selected until setSelectedPosition moves it and rebinds every row.
 */
package com.zaltano.acc369common.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.zaltano.acc369common.AdapterConstants;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;

import java.util.List;

public abstract class RAdapterFilter<D> extends BaseRecyclerAdapter<D> {
    protected int selectedPosition;

    public RAdapterFilter(Context mContext, List<D> mDataList) {
        this.mContext = mContext;
        this.mLayoutId = R.layout.adapter_simple_filter_item;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDataList = mDataList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();

        binding.setVariable(AdapterConstants.selected, position == selectedPosition);
        binding.setVariable(AdapterConstants.item, getItemTitle(position));
        // Applies both variables to the views now, rather than on a later frame.
        holder.getBinding().executePendingBindings();
    }


    public abstract String getItemTitle(int position);

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
