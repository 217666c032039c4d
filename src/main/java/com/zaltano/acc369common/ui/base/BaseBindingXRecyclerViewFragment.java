/*
 * Base for a paged list fragment that always binds XRecyclerViewBinding. initView wires the list,
 * adapter, swipe refresh and tap routing, then calls a row of hooks for the subclass. onRefresh
 * and onLoadMore move the page and the refresh flag through setPage and setRefresh, then call
 * loadData. When the reply arrives, netHandler reads the flag to clear rows, passes the model down
 * the onLoadSuccess chain, and chooses between the empty and content views. On failure it steps
 * the page back. Page numbers start at 1.
 */
package com.zaltano.acc369common.ui.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.databinding.XRecyclerViewBinding;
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
 * Paged list fragment on common_xrecyclerview (or getLayoutResId), with an optional top bar
 * (getLayoutId, getHeaderViewId or getTopbarLayoutId; 0 = none). loadData asks for page mPage of
 * pageSize rows with netHandler; each reply goes to onLoadSuccess / appendData / addData /
 * onDataLoaded (whichever the subclass overrides), after a refresh has cleared the rows.
 * The several names of the list, adapter, view, page and callback are the same objects.
 */
public abstract class BaseBindingXRecyclerViewFragment<M extends ModelInfo, D, VDB extends ViewDataBinding> extends YsDataBindingFragment<VDB>
        implements com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener {
    protected Activity activity;
    protected int pageSize = 20;
    /**
     * These are four names for the page number. setPage writes all of them, and the page
     * arithmetic reads mPage, so a value written only to another alias is overwritten at the next
     * step.
     */
    protected int mPage = 1, page = 1, pageNum = 1, pageIndex = 1;
    /**
     * A subclass may set either one; onLoadMore uses the larger.
     */
    protected int mTotal, totalCount;
    /**
     * setRefresh keeps both names equal; netHandler reads mIsRefresh.
     */
    protected boolean mIsRefresh = true, isRefresh = true;
    protected String emptyTip, emptyHint;
    protected List<D> mDataList = new ArrayList<>();
    /**
     * These aliases share one list object set at construction. Reassigning mDataList leaves the
     * adapter and the other names on the old list.
     */
    protected List<D> dataList = mDataList, items = mDataList, itemList = mDataList;
    protected RecyclerView.Adapter mAdapter, adapter, listAdapter;
    protected XRecyclerView mRecyclerView, recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This holds the host activity from attach onward and is null before onAttach.
        activity = getActivity();
    }

    @Override
    protected int getContentViewId() {
        int layoutId = getLayoutResId();
        // Example: getLayoutResId returning 0 picks common_xrecyclerview; any other id is used as
        // given.
        return layoutId != 0 ? layoutId : R.layout.common_xrecyclerview;
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected int getToolbarViewId() {
        // The id comes from getTopbarLayoutId, then getHeaderViewId, then getLayoutId. The
        // override nearest to this method wins, because it stops the later links unless it calls
        // super.
        return getTopbarLayoutId();
    }

    protected int getTopbarLayoutId() {
        return getHeaderViewId();
    }

    protected int getHeaderViewId() {
        return getLayoutId();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        onInitData(savedInstanceState);
    }

    protected void onInitData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View rootView) {
        // The empty-state text falls back to emptyTip, then emptyHint, only while the superclass's
        // mEmptyTip is still empty. A subclass must set those fields before initView runs.
        if (TextUtils.isEmpty(mEmptyTip)) {
            mEmptyTip = !TextUtils.isEmpty(emptyTip) ? emptyTip : emptyHint;
        }
        // This cast holds for common_xrecyclerview; a layout from getLayoutResId has to produce
        // the same binding class.
        XRecyclerViewBinding binding = (XRecyclerViewBinding) getContentViewBinding();
        mRecyclerView = recyclerView = binding.recyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext));
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setPullRefreshEnabled(false);
        // Both modes start off. enableLoadMore, called later here and again on each refresh, is
        // where load-more is turned back on.
        mRecyclerView.setLoadingMoreEnabled(false);
        mAdapter = adapter = listAdapter = createAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition) {
                BaseBindingXRecyclerViewFragment.this.onItemClick(vh, adapterPosition);
            }

            // Long presses are received but ignored; this class offers no long-press hook.
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int adapterPosition) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseBindingXRecyclerViewFragment.this.onRefresh();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.bg_color_progress_bar_red, R.color.bg_color_progress_bar_green,
                R.color.bg_color_progress_bar_blue, R.color.bg_color_progress_bar_yellow);
        // The hooks run in this order: enableLoadMore, initRecyclerView, setupTopBar (only when a
        // toolbar view exists), onInitView, then the no-argument initView. Each one sees the list,
        // adapter and refresh layout already set.
        enableLoadMore();
        initRecyclerView();
        if (getToolbarView() != null) {
            setupTopBar(rootView);
        }
        onInitView(rootView);
        initView();
    }

    protected abstract RecyclerView.Adapter createAdapter(List<D> dataList);

    /**
     * Turns load-more on; it is off by default.
     */
    protected void enableLoadMore() {
    }

    protected void initRecyclerView() {
    }

    protected void setupTopBar(View parentLayout) {
    }

    protected void onInitView(View rootView) {
    }

    protected void initView() {
    }

    protected void onItemClick(RecyclerView.ViewHolder holder, int position) {
    }

    public View getRootView() {
        // getView is null before the view is created or after it is destroyed; the base binding's
        // root is returned then.
        return getView() != null ? getView() : getBaseViewBinding().getRoot();
    }

    /**
     * The frame of the fragment (top bar, list, empty and error views).
     */
    public app.databinding.BaseViewBinding getContentBinding() {
        return getBaseViewBinding();
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Requests the current page; the subclass either overrides this or loadFirstPage.
     */
    @Override
    protected void loadData() {
        // With neither loadData nor loadFirstPage overridden, nothing is requested and the list
        // stays empty.
        loadFirstPage();
    }

    protected void loadFirstPage() {
    }

    /**
     * The success chain runs onLoadSuccess, appendData, addData and onDataLoaded in turn. A
     * subclass overrides one link, and that override stops the later links unless it calls super.
     */
    public void onLoadSuccess(M data) {
        appendData(data);
    }

    public void appendData(M data) {
        addData(data);
    }

    public void addData(M data) {
        onDataLoaded(data);
    }

    public void onDataLoaded(M data) {
    }

    protected void onEmptyData() {
        // In this class it is reached only when the adapter has zero items after a reply.
        showEmptyView();
    }

    @Override
    protected void retryLoadData() {
        // Retry goes through onRetry, which repeats loadData with the page and refresh flag as
        // they currently stand.
        onRetry();
    }

    protected void onRetry() {
        loadData();
    }

    public void showNetworkError() {
        showErrorView();
    }

    private void setPage(int value) {
        // The chained assignment keeps all four page fields equal.
        mPage = page = pageNum = pageIndex = value;
    }

    private void setRefresh(boolean value) {
        mIsRefresh = isRefresh = value;
    }

    @Override
    public void onRefresh() {
        setRefresh(true);
        setPage(1);
        // Load-more is turned on again here because onLoadMore may have turned it off at the end
        // of the list.
        enableLoadMore();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Example: mTotal 0 and totalCount 45 with 20 rows held gives 45 > 20, so mPage goes from
        // 1 to 2 and loadData runs. With 45 rows held, the toast shows and load-more turns off.
        if (Math.max(mTotal, totalCount) > mDataList.size()) {
            setRefresh(false);
            setPage(mPage + 1);
            loadData();
        } else {
            ToastUtil.show(mContext, "无更多的数据...");
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void closeLoadingView() {
        super.closeLoadingView();
        if (mRecyclerView != null) {
            // initView sets swipeRefreshLayout together with mRecyclerView, so this one check
            // covers both.
            mRecyclerView.loadMoreComplete();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected ResponseCallback<M> netHandler = new ResponseCallback<M>() {
        @Override
        public void onGetting() {
            if (mIsRefresh && mDataList.isEmpty()) {
                showLoadingView(R.string.loading);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(int tag, ModelInfo result) {
            // Rows are cleared when the reply arrives, so they stay on screen while a refresh is
            // waiting; a load-more reply is appended.
            if (mIsRefresh) {
                mDataList.clear();
            }
            // The cast to M is unchecked and erased, so a reply of another model type fails only
            // where the subclass uses it.
            onLoadSuccess((M) result);
            mAdapter.notifyDataSetChanged();
            closeLoadingView();
            // Emptiness is judged by the adapter's item count after notifying, not by mDataList.
            // For example, a refresh reply with no rows clears the list, the count is 0, and
            // onEmptyData shows the empty view.
            if (mAdapter.getItemCount() == 0) {
                onEmptyData();
            } else {
                showContentView();
            }
        }

        @Override
        public void onError(int tag, ErrorInfo error) {
            // A failed load-more is asked for again by the next load-more.
            if (!mIsRefresh) {
                // This steps back the increment made by onLoadMore, for example from page 3 to 2,
                // on all four page fields.
                setPage(mPage - 1);
            }
            // A server error shows the error view; other errors only close the loading view and
            // stop both spinners.
            if (error.checkServerError()) {
                showErrorView();
            } else {
                closeLoadingView();
            }
            error.processErrorCode(mContext);
        }

        @Override
        public void onBadLine() {
            super.onBadLine();
            if (!mIsRefresh) {
                setPage(mPage - 1);
            }
            showErrorView();
        }
    };
    /**
     * These are more names for netHandler. They are assigned once at construction, so reassigning
     * netHandler later leaves them on the first callback.
     */
    protected ResponseCallback<M> requestListener = netHandler, netCallback = netHandler, mCallback = netHandler, requestCallback = netHandler;
}
