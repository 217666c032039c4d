/*
 * Runs a paged, pull-to-refresh expandable list inside a fragment, with the subclass doing the
 * requests and the parsing. initView builds the subclass adapter over the shared dataList, wires
 * the list, then asks for page 1 at once. Pull-down asks for page 1 again, and pull-up works out
 * the next page from the rows already held. Every reply goes through loadCallback, which reads the
 * total, replaces or appends rows through fillData and notifies the adapter. A data-set observer
 * then shows or hides the empty hint to match.
 */
package com.zaltano.acc369school.ui.base;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import util.ToastUtil;

import tipview.EmptyViewHelper;
import tipview.NetErrorViewHelper;

import callback.RequestCallback;

import com.zaltano.framework.util.AspLog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.ui.YsFragment;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.pulltorefresh.BasePullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用带加载更多功能的ListView
 */
public abstract class BaseExpandableListViewFragment<T, F extends ModelInfo> extends YsFragment implements AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener, NetErrorViewHelper.OnNetworkErrorListener, PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
    private static final String TAG = "BaseExpandableListViewFragment";
    /**
     * Static, so a change here alters the page size for every instance of every subclass.
     */
    protected static int pageSize = 20;
    /**
     * createAdapter gets this same list, so the adapter draws its rows from it, and fillData must
     * add rows to it rather than replace it.
     */
    protected List<T> dataList = new ArrayList<>();
    protected RequestCallback<F> loadCallback = new RequestCallback<F>() {
        @Override
        public void onSuccess(int flag, F data) {
            try {
                // The total is stored before the rows change, and onPullUpToRefresh compares it
                // with the row count to decide whether another page exists.
                totalCount = parseTotal(data);
                PullToRefreshBase.Mode currentMode = listView.getCurrentMode();
                AspLog.log(TAG, "mode:" + currentMode + " total:" + totalCount + " size:" + dataList.size());
                // A pull-up reply is appended to the rows already held; a reply in any other mode,
                // such as pull-down, replaces them.
                if (currentMode != PullToRefreshBase.Mode.PULL_UP_TO_REFRESH) {
                    dataList.clear();
                }
                fillData(dataList, data);
                adapter.notifyDataSetChanged();
                // A good reply also takes down any network-error view that an earlier failure left
                // showing.
                NetErrorViewHelper.hide(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onComplete() {
            // The indicator is closed here, not in onSuccess, so a reply that throws while parsing
            // still ends the refresh.
            finishRefresh();
        }

        @Override
        public void onError(int flag, ErrorInfo errorInfo) {

        }
    };

    /**
     * Stays 0 until the first reply, and while it is 0 a pull-up makes no request and only shows
     * the no-more-data toast.
     */
    protected int totalCount = 0;
    protected BasePullToRefreshExpandableListView listView = null;
    protected BaseExpandableListAdapter adapter = null;
    protected String emptyHint;
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retrying from the network-error view requests page 1 again through the same
            // callback.
            loadPage(1, pageSize, loadCallback);
        }
    };


    @Override
    protected int getContentViewId() {
        return R.layout.activity_pulltorefresh_expandablelistview;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View rootView) {
        listView = (BasePullToRefreshExpandableListView) rootView.findViewById(R.id.elv_list);
        // The empty hint shows before any reply; the observer below hides it once the adapter has
        // items.
        EmptyViewHelper.show(mActivity, emptyHint);
        adapter = createAdapter(dataList);
        listView.getRefreshableView().setAdapter(adapter);
        // A null indicator removes the default expand arrow drawn beside each group.
        listView.getRefreshableView().setGroupIndicator(null);
        listView.getRefreshableView().setOnItemClickListener(this);
        listView.getRefreshableView().setOnChildClickListener(this);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(this);
        // Fires on every notifyDataSetChanged, so the empty hint always follows the adapter's
        // contents.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.isEmpty()) {
                    EmptyViewHelper.show(mActivity, emptyHint);
                } else {
                    EmptyViewHelper.hide(mActivity);
                }
            }
        });

        listView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);      //消除滚动到两边的ListView阴影圈
        // The mode is set before the first request, so a subclass override of configureRefreshMode
        // is already in force.
        configureRefreshMode();
        loadPage(1, pageSize, loadCallback);
    }


    public int getDataCount() {
        return dataList.size();
    }

    protected void configureRefreshMode() {
        // BOTH turns on both pull-down and pull-up; subclasses override this to allow only one.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    protected void finishRefresh() {
        AspLog.log(TAG, "refreshComplete()...");
        try {
            // onRefreshComplete runs 500 ms later on the view's queue, and the catch covers only
            // the posting of it.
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

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        AspLog.log(TAG, "onPullDownToRefresh...");
        loadPage(1, pageSize, loadCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        int currentCount = getDataCount();
        AspLog.log(TAG, "onPullUpToRefresh...");
        // With 40 rows held and a total of 55, page = 40 / 20 + 1 = 3 is requested; with a total
        // of 40, or an unknown total of 0, no request is made.
        if (totalCount > 0 && totalCount > currentCount) {
            int page = currentCount / pageSize + 1;
            if (page < 1) {
                page = 1;
            }
            loadPage(page, pageSize, loadCallback);
        } else {
            ToastUtil.show(mActivity, "无更多的数据...");
            // No request goes out on this branch, so the indicator has to be closed here.
            finishRefresh();
        }
    }

    @Override
    public void onHide() {
        // Clearing and notifying first brings up the empty hint while page 1 reloads.
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadPage(1, pageSize, loadCallback);
    }

    @Override
    public void onNetworkError() {
        dataList.clear();
        // Notifying an empty adapter makes the observer show the empty hint, so it is hidden again
        // afterwards and only the error view stays up.
        adapter.notifyDataSetChanged();
        finishRefresh();
        NetErrorViewHelper.show(mActivity, retryListener);
        EmptyViewHelper.hide(mActivity);

    }

    /**
     * 从返回的对象中解析数据总数量
     */
    public abstract int parseTotal(F modelInfo);

    public abstract BaseExpandableListAdapter createAdapter(List<T> dataList);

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

}
