/*
 * Loads a whole list at once into a plain ListView, with no paging and no pull-to-refresh.
 * initView builds the subclass adapter over dataList. The subclass fills that list and notifies
 * the adapter. A data-set observer shows the empty hint whenever the adapter is empty, and the
 * observer is unregistered in onDestroy.
 */
package com.zaltano.acc369school.ui.base;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import session.UserSession;

import tipview.EmptyViewHelper;

import com.zaltano.acc369common.ui.YsFragment;
import com.zaltano.acc369school.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用Fragment内部加载简单的ListView
 * 用于一次性加载完全部数据到一个简单ListView中
 */
public abstract class BaseSimpleListViewFragment<T> extends YsFragment implements AdapterView.OnItemClickListener {
    protected ListView listView;
    protected BaseAdapter adapter;
    protected String accountName;
    /**
     * The adapter from createAdapter reads this list, so subclasses change it in place and then
     * call notifyDataSetChanged.
     */
    protected List<T> dataList = new ArrayList<>();
    protected String emptyHint;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void initParams() {
        accountName = UserSession.getInstance().getAccountName();
    }

    @Override
    protected void initView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.lv_list);
        adapter = createAdapter(dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The observer only reacts to later notifications, so the empty hint does not appear until
        // the first notifyDataSetChanged.
        adapter.registerDataSetObserver(adapterObserver);
    }


    /**
     * Kept in a field so that onDestroy can unregister the same instance it registered.
     */
    DataSetObserver adapterObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            if(adapter.isEmpty()){
                EmptyViewHelper.show(mRootView,emptyHint);
            }else{
                EmptyViewHelper.hide(mRootView);
            }
        }
    };

    @Override
    public void onDestroy() {
        // This relies on initView having created the adapter before the fragment is destroyed.
        adapter.unregisterDataSetObserver(adapterObserver);
        super.onDestroy();
    }

    /**
     * 创建并填充数据的适配器
     */
    public abstract BaseAdapter createAdapter(List<T> dataList);




}
