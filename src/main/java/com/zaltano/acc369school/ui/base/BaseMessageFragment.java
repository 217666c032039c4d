/*
 * Base support fragment for a pull-to-refresh message list, with no data list or request callback
 * of its own. onCreateView inflates the layout, reads the account, wires the list with the adapter
 * from createAdapter, and then calls loadData. The subclass fills the adapter, handles the pull
 * callbacks and calls finishRefresh when a load ends.
 */
package com.zaltano.acc369school.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import session.UserSession;

import com.zaltano.framework.util.AspLog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.pulltorefresh.BasePullToRefreshListView;

/**
 * 适用于消息基类
 */
public abstract class BaseMessageFragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private static final String TAG = "BaseMessageFragment";
    protected static int pageSize = 20;

    protected BasePullToRefreshListView listView;
    protected BaseAdapter adapter;
    protected int totalCount;
    protected String accountName;
    protected Activity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root layout params in the XML are not applied.
        View view = inflater.inflate(R.layout.view_simple_pulltorefresh_listview, null);
        // The account and activity are read first, so createAdapter and loadData can both use
        // them.
        loadAccount();
        initListView(view);
        loadData();
        return view;
    }

    /**
     * 创建并填充数据的适配器
     */
    protected abstract BaseAdapter createAdapter();

    protected abstract void loadData();

    protected void loadAccount() {
        activity = getActivity();
        // The activity from getActivity is passed to the session; the same value is kept in the
        // activity field.
        accountName = UserSession.getInstance(activity).getAccountName();
    }


    protected void initListView(View view) {
        listView = (BasePullToRefreshListView) view.findViewById(R.id.pull_to_refresh_list_view);
        // The returned adapter is stored in the adapter field; a null return keeps whatever
        // createAdapter assigned to the field itself.
        BaseAdapter created = createAdapter();
        if (created != null) {
            adapter = created;
        }
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(this);
        listView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);      //消除滚动到两边的ListView阴影圈
        configureRefreshMode();
        // Called last, after the adapter, listeners and refresh mode are set, so a subclass can
        // adjust any of them.
        onViewReady();
    }

    /**
     * 此时所有view组件都已经就绪了，可以进一步配置详细的参数
     */
    protected void onViewReady() {

    }

    /**
     * 设置反复加载的模式
     */
    protected void configureRefreshMode() {
        // BOTH turns on pull-down and pull-up; subclasses override this to allow only one.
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


}
