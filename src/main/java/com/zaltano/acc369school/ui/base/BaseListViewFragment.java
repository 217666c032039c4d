/*
 * Runs a paged pull-to-refresh list inside a fragment, driven through the subclass methods
 * parseTotal, createAdapter, loadPage and fillData. initView only builds and wires the list and
 * does not request anything. Loading starts from onHide, from the pull gestures, or from whatever
 * a subclass does in setData, which the retry button calls. Every reply goes through loadCallback,
 * which replaces or appends rows and lets onComplete close the indicator. The lifecycle hooks
 * onBadLineView, onShow and onReload switch between the empty hint and the network-error view
 * under mRootView.
 */
package com.zaltano.acc369school.ui.base;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import util.ToastUtil;

import tipview.EmptyViewHelper;
import tipview.NetErrorViewHelper;

import callback.RequestCallback;

import com.zaltano.framework.util.AspLog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.ui.YsFragment;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.pulltorefresh.BasePullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用带加载更多功能的ListView
 */
public abstract class BaseListViewFragment<T, F extends ModelInfo> extends YsFragment implements AdapterView.OnItemClickListener, NetErrorViewHelper.OnNetworkErrorListener, PullToRefreshBase.OnRefreshListener2 {
    private static final String TAG = "BaseListViewFragment";
    protected int totalCount;
    private BasePullToRefreshListView listView;
    /**
     * Static, so a change here alters the page size for every instance of every subclass.
     */
    protected static int pageSize = 20;
    protected List<T> dataList = new ArrayList<>();
    protected RequestCallback<F> loadCallback = new RequestCallback<F>() {
        @Override
        public void onSuccess(int flag, F data) {
            try {
                // The total is kept for onPullUpToRefresh, which stops requesting once the row
                // count reaches it.
                totalCount = parseTotal(data);
                PullToRefreshBase.Mode currentMode = listView.getCurrentMode();
                AspLog.log(TAG, "mode:" + currentMode + " total:" + totalCount + " size:" + dataList.size());
                // Pull-up replies are appended, and replies in any other mode replace the rows.
                if(currentMode!= PullToRefreshBase.Mode.PULL_UP_TO_REFRESH){
                    dataList.clear();
                }
                fillData(dataList, data);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
            // The indicator is closed here rather than in onSuccess, so it ends even when a reply
            // fails to parse.
            finishRefresh();
        }

        @Override
        public void onError(int flag, ErrorInfo errorInfo) {

        }
    };

    protected String title;
    protected String emptyHint;
    protected BaseAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pulltorefresh_listview;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View rootView) {
        listView = (BasePullToRefreshListView) rootView.findViewById(R.id.plv_list);
        // The empty hint shows until the observer sees the adapter holding items.
        EmptyViewHelper.show(rootView, emptyHint);
        adapter = createAdapter(dataList);
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // When rows are present, both tip views are hidden, so a stale network error goes
                // away after a good reply.
                if(adapter.isEmpty()){
                    EmptyViewHelper.show(mRootView, emptyHint);
                }else{
                    EmptyViewHelper.hide(mRootView);
                    NetErrorViewHelper.hide(mRootView);
                }
            }
        });
        
        listView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);      //消除滚动到两边的ListView阴影圈
        // No request goes out here; the first page comes from onHide, a pull, or a subclass.
        configureRefreshMode();

    }

    protected void configureRefreshMode() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    protected void finishRefresh() {
        AspLog.log(TAG, "refreshComplete()...");
        try {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDataCount() {
        return dataList.size();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        AspLog.log(TAG, "onPullDownToRefresh...");
        loadPage(1, pageSize, loadCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        int currentCount = getDataCount();
        AspLog.log(TAG, "onPullUpToRefresh...");
        if (totalCount > 0 && totalCount > currentCount) {
            // With 60 rows held and a total of 70, page = 60 / 20 + 1 = 4 is requested.
            int page = currentCount / pageSize + 1;
            if (page < 1) {
                page = 1;
            }
            loadPage(page, pageSize, loadCallback);
        } else {
            ToastUtil.show(this.mActivity, "无更多的数据...");
            // No request goes out on this branch, so the indicator must be closed here.
            finishRefresh();
        }
    }

    @Override
    public void onNetworkError() {
        // Only the error view changes; the rows and the empty hint stay as they were.
        NetErrorViewHelper.show(mRootView, retryListener);
    }

    @Override
    public void onHide() {
        dataList.clear();
        // The null check lets this run before initView has built the adapter; page 1 is requested
        // either way.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        loadPage(1, pageSize, loadCallback);
    }

    /**
     * 从返回的对象中解析数据总数量
     */
    public abstract int parseTotal(F modelInfo);

    public abstract BaseAdapter createAdapter(List<T> dataList);

    /**
     * 加载给定页的数据
     *
     * @param page     页码 从1开始
     * @param pageSize 每页数据个数
     */
    public abstract void loadPage(int page, int pageSize, RequestCallback<F> callback);

    /**
     * 将请求返回的对象中的数据填充到现有的dataList中
     */
    public abstract void fillData(List<T> dataList, F modelInfo);

    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // setData is empty in this class, so a retry loads nothing unless a subclass overrides
            // setData.
            setData();
        }
    };

    @Override
    public void onBadLineView() {
        super.onBadLineView();
        NetErrorViewHelper.show(mRootView, retryListener);
        // The empty hint is hidden so that the error view is the only tip showing.
        EmptyViewHelper.hide(mRootView);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Shows the empty hint and hides the error view whatever the adapter holds; the observer
        // corrects the hint on the next change.
        EmptyViewHelper.show(mRootView, emptyHint);
        NetErrorViewHelper.hide(mRootView);
    }


    @Override
    public void onReload() {
        super.onReload();
        // Both tips are hidden while the reload runs.
        EmptyViewHelper.hide(mRootView);
        NetErrorViewHelper.hide(mRootView);
    }
}
