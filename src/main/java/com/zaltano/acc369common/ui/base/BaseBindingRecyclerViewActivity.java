/*
 * Base for a data-bound list screen. initParams stores the activity and the title. initView then
 * looks up the list, lays it out, and builds the adapter over mDataList. It routes row taps and
 * long presses to hooks the subclass can override, and last sets up the top bar and listeners. The
 * list stays empty until a subclass fills mDataList and notifies mAdapter.
 */
package com.zaltano.acc369common.ui.base;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zaltano.framework.view.recyclerview.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with one plain RecyclerView (getRecyclerView) over mDataList. The title comes from the
 * "title" extra; the top bar layout is getTopbarViewId or getTopBarLayoutId. A row tap calls
 * onItemClick / itemClick, a long press onItemLongClick / itemLongClick.
 */
public abstract class BaseBindingRecyclerViewActivity<D, VDB extends ViewDataBinding> extends YsDataBindingActivity<VDB> {
    protected Activity activity;
    protected String title;
    protected List<D> mDataList = new ArrayList<>();
    /**
     * These are aliases of one list object. Reassigning one field does not move the others, so
     * subclasses should fill the list in place rather than replace it.
     */
    protected List<D> dataList = mDataList, items = mDataList;
    /**
     * Both names are set to the same adapter in initView and are null before it runs.
     */
    protected RecyclerView.Adapter mAdapter, adapter;
    protected RecyclerView mRecyclerView, recyclerView;

    @Override
    protected void initParams(Bundle savedInstanceState) {
        activity = this;
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected int getTitleBarId() {
        // The title bar layout comes from getTopBarLayoutId, which returns 0 unless a subclass
        // overrides it.
        return getTopBarLayoutId();
    }

    protected int getTopBarLayoutId() {
        return 0;
    }

    public VDB getBinding() {
        return getContentViewBinding();
    }

    @Override
    protected void initView() {
        mRecyclerView = recyclerView = getRecyclerView();
        // This runs after recyclerView is assigned, because the default setupRecyclerView reads
        // that field.
        setupRecyclerView();
        // A subclass must override setAdapter or createAdapter; otherwise createAdapter throws and
        // the screen fails inside initView.
        mAdapter = adapter = setAdapter(mDataList);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition) {
                BaseBindingRecyclerViewActivity.this.onItemClick(vh, adapterPosition);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int adapterPosition) {
                BaseBindingRecyclerViewActivity.this.onItemLongClick(vh, adapterPosition);
            }
        });
        // setupTopBar runs only when getTopbarViewId returns a nonzero id.
        if (getTopbarViewId() != 0) {
            setupTopBar();
        }
        // initListeners comes last, so it can count on the list, the adapter and the top bar being
        // ready.
        initListeners();
    }

    protected abstract RecyclerView getRecyclerView();

    protected RecyclerView.Adapter setAdapter(List<D> dataList) {
        return createAdapter(dataList);
    }

    protected RecyclerView.Adapter createAdapter(List<D> dataList) {
        throw new IllegalStateException("setAdapter or createAdapter must give the list's adapter");
    }

    protected void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    protected void setupTopBar() {
    }

    protected void initListeners() {
    }

    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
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

    /**
     * The rows are set by the subclass; nothing is requested by default.
     */
    @Override
    protected void loadData() {
    }
}
