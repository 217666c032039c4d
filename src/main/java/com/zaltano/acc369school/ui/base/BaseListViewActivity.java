/*
 * Runs a paged pull-to-refresh list inside an activity, with the subclass supplying getTotalCount,
 * createAdapter, loadPage and appendItems. Unlike the fragment bases, no page is asked for when
 * the view is built: requestData calls loadFirstPage, which does nothing here, and a subclass
 * calls requestFirstPage to start. Pull-down and retry request page 1, and pull-up requests the
 * page after the rows already held. loadCallback closes the refresh indicator on both success and
 * error. It then replaces or appends the rows. The replaceData flag can force one reply to replace
 * the list even during a pull-up.
 */
package com.zaltano.acc369school.ui.base;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import util.ToastUtil;

import session.UserSession;

import tipview.EmptyViewHelper;
import tipview.NetErrorViewHelper;

import callback.PageCallback;

import com.zaltano.framework.util.AspLog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.ui.YsActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.pulltorefresh.BasePullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用带加载更多功能的ListView
 */
public abstract class BaseListViewActivity<T, F extends ModelInfo> extends YsActivity implements AdapterView.OnItemClickListener, NetErrorViewHelper.OnNetworkErrorListener, PullToRefreshBase.OnRefreshListener2 {
    private static final String TAG = "BaseListViewActivity";
    protected int totalCount;
    protected BasePullToRefreshListView listView;
    /**
     * Static, so a change here alters the page size for every instance of every subclass.
     */
    protected static int pageSize = 20;
    protected List<T> dataList = new ArrayList<>();
    /**
     * It is reset only after a successful reply, so it must be set before the loadPage call whose
     * answer should replace the list, and it stays set through an onError.
     */
    protected boolean replaceData = false;              //是否用额外来的数据替换掉全部旧的，仅在本次重新加载过程中生效




    protected PageCallback<F> loadCallback = new PageCallback<F>() {
        @Override
        public void onSuccess(int flag, F data) {
            // The indicator is closed first, so it ends even if getTotalCount or appendItems
            // throws.
            finishRefresh();
            try {
                totalCount = getTotalCount(data);
                PullToRefreshBase.Mode currentMode = listView.getCurrentMode();
                AspLog.log(TAG, "mode:" + currentMode + " total:" + totalCount + " size:" + dataList.size());
                // Pull-up replies are appended; replies in any other mode replace the rows.
                if(currentMode!= PullToRefreshBase.Mode.PULL_UP_TO_REFRESH){
                    dataList.clear();
                }
                // This clears the list even in pull-up mode, which the mode check above would have
                // left alone.
                if(replaceData == true){
                    dataList.clear();
                }
                appendItems(dataList, data);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                replaceData = false;
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(int flag, ErrorInfo errorInfo) {
            // Rows already shown are left untouched on error; only the indicator is closed.
            finishRefresh();
        }
    };

    protected String title;
    protected String accountName;
    protected String emptyHint;
    private BaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pulltorefresh_listview;
    }

    @Override
    protected void initParams() {
        accountName = UserSession.getInstance().getAccountName();
        // getStringExtra returns null when the launching intent carries no "title" extra.
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        listView = (BasePullToRefreshListView) findViewById(R.id.plv_list);
        EmptyViewHelper.show(this, emptyHint);
        adapter = createAdapter(dataList);
        listView.getRefreshableView().setAdapter(adapter);
        // With both flags true, the image loader pauses while the list scrolls and while it
        // flings, and resumes when it stops.
        listView.getRefreshableView().setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);
        // Once rows arrive, the network-error view is hidden as well as the empty hint.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.isEmpty()) {
                    EmptyViewHelper.show(BaseListViewActivity.this, emptyHint);
                } else {
                    EmptyViewHelper.hide(BaseListViewActivity.this);
                    NetErrorViewHelper.hide(BaseListViewActivity.this);
                }
            }
        });

        listView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);      //消除滚动到两边的ListView阴影圈
        configureRefreshMode();
        // Both hooks run after the adapter and listeners are in place, so a subclass can reach
        // listView safely from them.
        setupTopBar();
    }

    protected void setupTopBar() {
    }

    @Override
    protected void requestData() {
        loadFirstPage();
    }

    /**
     * Called once the screen is built; a subclass that loads at once calls requestFirstPage.
     */
    protected void loadFirstPage() {
    }

    /**
     * Page 1 answers in whatever mode the list is in; unless that is pull-up, the reply replaces
     * dataList.
     */
    protected void requestFirstPage() {
        loadPage(1, pageSize, loadCallback);
    }

    /**
     * Public entry point that lets outside code put up the same error view as onNetworkError.
     */
    public void showNetworkError() {
        onNetworkError();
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


    @Override
    public void onNetworkError() {
        // Unlike the fragment version, the rows already loaded are kept here; only the tip views
        // are swapped.
        EmptyViewHelper.hide(this);
        NetErrorViewHelper.show(this, retryListener);
    }

    @Override
    protected void setData() {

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
            // For 20 rows held with a total of 35, page = 20 / 20 + 1 = 2; when the total is not
            // above the row count, only the toast shows.
            int page = currentCount / pageSize + 1;
            if (page < 1) {
                page = 1;
            }
            loadPage(page, pageSize, loadCallback);
        } else {
            ToastUtil.show(this, "无更多的数据...");
            finishRefresh();
        }
    }

    @Override
    public void refreshData() {
        // The adapter is told at once, so the list shows no rows until the reload answers.
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadPage(1, pageSize, loadCallback);
    }

    /**
     * 从返回的对象中解析数据总数量
     */
    public abstract int getTotalCount(F modelInfo);

    public abstract BaseAdapter createAdapter(List<T> dataList);

    /**
     * 加载给定页的数据
     *
     * @param page     页码 从1开始
     * @param pageSize 每页数据个数
     */
    public abstract void loadPage(int page, int pageSize, PageCallback<F> callback);

    /**
     * 将请求返回的对象中的数据填充到现有的dataList中
     */
    public abstract void appendItems(List<T> dataList, F modelInfo);

    /**
     * Initialized when the object is built, like the fields above, so it is ready before any
     * network error is shown; it asks for page 1 again.
     */
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadPage(1, pageSize, loadCallback);
        }
    }; 
    

}
