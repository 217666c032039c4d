/*
 * Base for a data-bound list fragment. initView looks up the list, gives it a vertical linear
 * layout, and attaches the adapter that setAdapter builds over mDataList. It forwards row taps and
 * long presses to itemClick and itemLongClick. The layout manager is fixed here; there is no hook
 * to change it.
 */
package com.zaltano.acc369common.ui.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltano.framework.view.recyclerview.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with one plain RecyclerView (getRecyclerView) over mDataList. initView sets the list up
 * and then calls initData. A row tap calls onItemClick / itemClick, a long press onItemLongClick /
 * itemLongClick.
 */
public abstract class BaseBindingRecyclerViewFragment<D, VDB extends ViewDataBinding> extends YsDataBindingFragment<VDB> {
    protected List<D> mDataList = new ArrayList<>();
    /**
     * These are aliases of one list object; fill it in place so the adapter and every name see the
     * same rows.
     */
    protected List<D> dataList = mDataList, items = mDataList;
    protected RecyclerView.Adapter mAdapter, adapter;
    protected RecyclerView mRecyclerView, recyclerView;

    @Override
    protected void initView(View rootView) {
        mRecyclerView = recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // setAdapter receives mDataList itself, not a copy.
        mAdapter = adapter = setAdapter(mDataList);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition) {
                BaseBindingRecyclerViewFragment.this.onItemClick(vh, adapterPosition);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int adapterPosition) {
                BaseBindingRecyclerViewFragment.this.onItemLongClick(vh, adapterPosition);
            }
        });
        // initData runs last, after the adapter is attached, so rows it adds can be shown with
        // mAdapter.notifyDataSetChanged.
        initData();
    }

    protected abstract RecyclerView getRecyclerView();

    protected abstract RecyclerView.Adapter setAdapter(List<D> dataList);

    protected void initData() {
    }

    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        itemClick(holder, position);
    }

    public void onItemLongClick(RecyclerView.ViewHolder holder, int position) {
        itemLongClick(holder, position);
    }

    protected void itemClick(RecyclerView.ViewHolder holder, int position) {
    }

    protected void itemLongClick(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected void loadData() {
    }
}
