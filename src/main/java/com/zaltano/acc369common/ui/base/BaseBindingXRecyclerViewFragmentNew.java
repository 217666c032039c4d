/*
 * Shows a paged list in a RecyclerView-style list inside a SwipeRefreshLayout, and keeps the page
 * counter, the row list and the refresh flags that tie loading to display. A swipe calls onRefresh
 * and a scroll to the end calls onLoadMore; both end in loadData, whose requests should report to
 * requestCallback. On success the callback either clears the rows or keeps them, then calls the
 * subclass's bindData to fill items, redraws the adapter and calls onDataLoaded. Subclasses supply
 * the views, the adapter and bindData.
 */
package com.zaltano.acc369common.ui.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import util.ToastUtil;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.view.recyclerview.OnRecyclerItemClickListener;
import com.zaltano.framework.view.recyclerview.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingXRecyclerViewFragmentNew<M extends ModelInfo, D, VDB extends ViewDataBinding> extends YsDataBindingFragment<VDB>
        implements XRecyclerView.LoadingListener, LoadableView {

    private static final String TAG = "BaseXRecyclerViewFragment";

    /**
     * One-based page counter, reset to 1 by initParams and onRefresh and advanced by onLoadMore
     * and by appending replies.
     */
    protected int page = 1;
    /**
     * Static, so every instance of every subclass shares one value.
     */
    protected static int pageSize = 20;
    /**
     * Cleared and refilled in place, never replaced, so the list object passed to createAdapter
     * stays the one that gets filled.
     */
    protected List<D> items = new ArrayList<>();
    protected com.zaltano.framework.view.recyclerview.XRecyclerView recyclerView;
    protected RecyclerView.Adapter adapter;
    /**
     * True makes the next successful reply replace the rows; onLoadMore sets it false so replies
     * are appended and page advances.
     */
    protected boolean isRefresh = true;
    protected  SwipeRefreshLayout  swipeRefreshLayout;
    /**
     * onLoadMore fetches only while this is positive and larger than items.size(); while it stays
     * 0, every load-more attempt stops with the no-more-data toast.
     */
    protected int totalCount;

    protected String title;
    protected String emptyTip;
    /**
     * Set by a subclass before a pull-down load, so that reply replaces the rows like a refresh.
     */
    protected boolean isPullDown;

    @Override
    protected int getLayoutId() {
        return R.layout.common_xrecyclerview;
    };

    @Override
    protected void initParams(Bundle savedInstanceState) {
        isRefresh = true;
        page = 1;
    }

    @Override
    protected void initView(View parentView) {
        // The views must exist before the layout manager, adapter and listeners below are attached
        // to them.
        swipeRefreshLayout = createSwipeRefreshLayout();
        recyclerView = createRecyclerView();
        initLayoutManager();
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        // The custom tip is copied into mEmptyTip before createEmptyView runs, so that call sees
        // it.
        if (emptyTip != null) {
            mEmptyTip = emptyTip;
        }
        recyclerView.setEmptyView(createEmptyView());
        recyclerView.setLoadingListener(this);
        adapter = createAdapter(items);
        recyclerView.setAdapter(adapter);
        initItemDecoration();
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition) {
                BaseBindingXRecyclerViewFragmentNew.this.onItemClick(vh, adapterPosition);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int adapterPosition) {

            }
        });
        // Load-more starts off and onRefresh turns it on; the list's own pull-to-refresh is off,
        // so only the SwipeRefreshLayout triggers onRefresh.
        disableLoadMore();
        recyclerView.setPullRefreshEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseBindingXRecyclerViewFragmentNew.this.onRefresh();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.bg_color_progress_bar_red,R.color.bg_color_progress_bar_green,R.color.bg_color_progress_bar_blue,R.color.bg_color_progress_bar_yellow);
    }


    protected void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
    }

    protected void initItemDecoration() {
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext));
    }

    protected abstract RecyclerView.Adapter createAdapter(List<D> items);

    protected abstract SwipeRefreshLayout createSwipeRefreshLayout();

    protected abstract com.zaltano.framework.view.recyclerview.XRecyclerView createRecyclerView();

    protected void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
    }


    /**
     * Clears the rows and redraws at once so old rows vanish before the reply arrives, and turns
     * load-more back on in case onLoadMore disabled it.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        items.clear();
        adapter.notifyDataSetChanged();
        recyclerView.setLoadingMoreEnabled(true);
        loadData();
    }

    /**
     * With totalCount 45 and 20 rows held, another page is fetched; with 45 rows held it toasts
     * that there is no more data, disables load-more and stops the footer spinner.
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;
        AspLog.debug(TAG, "onLoadMore... page:" + page);
        int count = items.size();
        if (totalCount > 0 && totalCount > count) {
            // page is bumped here only while it is still 1.
            if(page == 1) {
                page++;
                AspLog.verbose("jsonjson", " if if page:" + page);
            }
            loadData();
        } else {
            ToastUtil.show(mContext, "无更多的数据...");
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * Also stops the load-more footer and the swipe spinner, so both finish on success or error.
     */
    @Override
    public void closeLoadingView() {
        super.closeLoadingView();
        recyclerView.loadMoreComplete();
        swipeRefreshLayout.setRefreshing(false);
    }

    protected void onDataLoaded(){

    }
    protected ResponseCallback<M> requestCallback = new ResponseCallback<M>() {

        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int statusCode, ErrorInfo error) {
            // Server errors show the error view and other errors only close the loading view;
            // either way ErrorInfo then handles the code itself.
            if(error.checkServerError()){
                showErrorView();
            }else{
                closeLoadingView();
            }
            error.processErrorCode(mContext);
        }

        @Override
        public void onBadLine() {
            super.onBadLine();
            showErrorView();
        }

        @Override
        public void onSuccess(int statusCode, ModelInfo result) {
            M info = (M) result;
            showContentView();
            Log.e("info", page + new Gson().toJson(info));
            // A refresh or a pull-down replaces the rows; isPullDown is reset so it covers only
            // this one reply, while isRefresh stays set until onLoadMore clears it.
            if (isRefresh || isPullDown) {
                isPullDown = false;
                items.clear();
                bindData(info);
            }
            else {
                // Appending: page advances before bindData adds the new rows to items.
                page++;
                bindData(info);
            }
            adapter.notifyDataSetChanged();
            onDataLoaded();
        }
    };

    protected void disableLoadMore(){
        recyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * 在子类中编写解析info
     */
    public abstract void bindData(M info);

}
