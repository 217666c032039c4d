/*
 * Drives a paged list. initView wires the subclass's list, refresh layout and adapter, with
 * pull-down and load-more both off until setRefreshMode turns them on. onRefresh and onLoadMore
 * set mPage and mIsPullDown before calling loadData. netHandler reads those same fields when the
 * reply arrives, to clear rows, append them, or roll back a page. For load-more to know when to
 * stop, the subclass must call loadData with netHandler and set the server's total in addData.
 */
package com.zaltano.acc369common.ui.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import util.ToastUtil;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.framework.view.recyclerview.OnRecyclerItemClickListener;
import com.zaltano.framework.view.recyclerview.RecyclerViewDivider;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list screen whose layout (getContentViewId) holds the list and its refresh layout, handed
 * over by getXRecyclerView and getSwipeRefreshLayout. loadData requests page mPage of sPageSize
 * rows with netHandler; each reply goes to addData, after a pull-down has cleared mDataList.
 * Load-more asks for the next page while mTotal is above the rows shown.
 */
public abstract class BaseBindingXRecyclerViewActivityNew<D, M extends ModelInfo> extends YsDataBindingActivity<ViewDataBinding>
        implements com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener {
    /**
     * The field is static, so a change made by one screen applies to every screen built on this
     * class.
     */
    protected static int sPageSize = 20;
    /**
     * Pages count from 1; onRefresh resets the page to 1 and onLoadMore adds 1.
     */
    protected int mPage = 1;
    /**
     * addData sets this total; load-more continues only while it exceeds mDataList.size().
     */
    protected int mTotal;
    /**
     * True while the next reply replaces the rows (first page or pull-down).
     */
    protected boolean mIsPullDown = true;
    protected String mTitle;
    protected List<D> mDataList = new ArrayList<>();
    protected RecyclerView.Adapter mAdapter;
    protected XRecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initParams(Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        mRecyclerView = getXRecyclerView();
        mSwipeRefreshLayout = getSwipeRefreshLayout();
        setLayoutManager();
        setItemDecoration();
        // The screen itself is the XRecyclerView's listener, so its pull and load-more events
        // arrive at onRefresh and onLoadMore.
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        setRefreshMode();
        mAdapter = setAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition) {
                itemClick(vh, adapterPosition);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int adapterPosition) {
                itemLongClick(vh, adapterPosition);
            }
        });
        // The layout may have no refresh layout; when it is null, the swipe listener and colors
        // are skipped.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    BaseBindingXRecyclerViewActivityNew.this.onRefresh();
                }
            });
            mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_color_progress_bar_red, R.color.bg_color_progress_bar_green,
                    R.color.bg_color_progress_bar_blue, R.color.bg_color_progress_bar_yellow);
        }
    }

    protected abstract SwipeRefreshLayout getSwipeRefreshLayout();

    protected abstract XRecyclerView getXRecyclerView();

    protected abstract RecyclerView.Adapter setAdapter(List<D> dataList);

    /**
     * Adds the rows of one reply to mDataList and sets mTotal.
     */
    public abstract void addData(ModelInfo info);

    protected void setLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    protected void setItemDecoration() {
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this));
    }

    /**
     * Turns pull-down and load-more on or off; both are off by default.
     */
    protected void setRefreshMode() {
    }

    /**
     * Called after each reply has been added to the list.
     */
    protected void onDataChanged() {
    }

    protected void itemClick(RecyclerView.ViewHolder viewHolder, int position) {
    }

    protected void itemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public void onRefresh() {
        mIsPullDown = true;
        mPage = 1;
        // Load-more is turned off for a pull-down, and setRefreshMode may then turn it back on.
        mRecyclerView.setLoadingMoreEnabled(false);
        setRefreshMode();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Example: mTotal 45 with 40 rows shown asks for the next page. mTotal 40 with 40 rows
        // shows a toast, turns load-more off and ends its spinner.
        if (mTotal > mDataList.size()) {
            mIsPullDown = false;
            mPage++;
            loadData();
        } else {
            ToastUtil.show(this, "无更多的数据...");
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void closeLoadingView() {
        super.closeLoadingView();
        // The null checks cover calls made before initView has set the views.
        if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    protected ResponseCallback<M> netHandler = new ResponseCallback<M>() {
        @Override
        public void onGetting() {
            // The full loading view appears only for a first load or a pull-down on an empty list;
            // otherwise the rows already shown stay in place.
            if (mIsPullDown && mDataList.isEmpty()) {
                showLoadingView(R.string.loading);
            }
        }

        @Override
        public void onSuccess(int tag, ModelInfo result) {
            if (mIsPullDown) {
                // Rows are cleared only when the reply arrives, so the old list stays on screen
                // while a pull-down is waiting.
                mDataList.clear();
            }
            // The subclass's addData decides emptiness: a detail or a summary stays on screen with no rows.
            showContentView();
            addData(result);
            // The whole adapter is refreshed after addData, because the rows it added or replaced
            // are not tracked one by one.
            mAdapter.notifyDataSetChanged();
            onDataChanged();
        }

        @Override
        public void onError(int tag, ErrorInfo error) {
            // A failed load-more is asked for again by the next load-more.
            if (!mIsPullDown) {
                // This undoes the increment from onLoadMore: a failed page 3 sets mPage back to 2.
                // A failed pull-down leaves mPage at 1.
                mPage--;
            }
            // A server error replaces the screen with the error view; other errors only close the
            // loading view and stop both spinners.
            if (error.checkServerError()) {
                showErrorView();
            } else {
                closeLoadingView();
            }
            // processErrorCode runs after either branch and is passed mActivity from the
            // superclass.
            error.processErrorCode(mActivity);
        }

        @Override
        public void onBadLine() {
            super.onBadLine();
            // This rolls back a load-more's page just as onError does, but it always shows the
            // error view.
            if (!mIsPullDown) {
                mPage--;
            }
            showErrorView();
        }
    };
}
