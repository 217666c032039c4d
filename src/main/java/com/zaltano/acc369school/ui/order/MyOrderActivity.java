/*
 * Shows the user's orders in three tabs: all, unpaid and paid. Each tab is an OrderListFragment
 * that learns its filter from arguments. The arrays from getFragmentClasses, getTabTags and
 * getTabIconIds line up by position with the cases in getFragmentArgs, so adding a tab means
 * extending all four together. updateTabTitle rewrites a tab's label to include a count.
 */
package com.zaltano.acc369school.ui.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import session.UserSession;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.base.BaseTopMultiFragmentActivity;

import java.util.List;

public class MyOrderActivity extends BaseTopMultiFragmentActivity implements View.OnClickListener {

    private static final String TAG3 = "MyOrderActivity";

    private LayoutInflater inflater;

    protected List<String> titles;
    public boolean needsRefresh;
    private long userId;

    private RecyclerView recyclerView;

    /**
     * 更新顶部髙标题文本
     */
    public void updateTabTitle(int tabIndex, int count) {
        // Returns quietly when the tabs are not set up yet.
        if(tabHost == null) return;
        // tabIndex must name an existing tab; the label is the tv_tab_item view inside that tab's
        // indicator.
        TextView textView = (TextView) tabHost.getTabWidget().getChildTabViewAt(tabIndex).findViewById(R.id.tv_tab_item);
        String title = null;
        switch (tabIndex) {
            case 0:
                title = "全部";
                break;
            case 1:
                title = "待支付";
                break;
            case 2:
                title = "已支付";
                break;
            // Any index outside 0 to 2 falls back to the "all" label; for example,
            // updateTabTitle(2, 5) shows 已支付(5).
            default:
                title = "全部";
                break;
        }
        textView.setText(title + "(" + count + ")");
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);

        // The user id is read once from the session while the activity is initialized.
        userId = UserSession.getInstance().getLongUserId();
    }

    @Override
    protected Class[] getFragmentClasses() {
        // The same fragment class is used three times; the tabs differ only by the type set in
        // getFragmentArgs.
        return new Class[]{OrderListFragment.class, OrderListFragment.class, OrderListFragment.class};
    }

    @Override
    protected String[] getTabTags() {
        return new String[]{"全部", "待支付", "已支付"};
    }

    @Override
    protected int[] getTabIconIds() {
        return new int[]{R.drawable.selector_tab, R.drawable.selector_tab, R.drawable.selector_tab};
    }

    @Override
    protected Bundle getFragmentArgs(int position) {

        Bundle args = new Bundle();
        // Any position beyond 2 gets an empty Bundle with no type key.
        switch (position) {
            case 0:
                args.putInt(OrderListFragment.typeArgKey, OrderListFragment.typeAll);
                break;
            case 1:
                args.putInt(OrderListFragment.typeArgKey, OrderListFragment.typeUnpaid);
                break;
            case 2:
                args.putInt(OrderListFragment.typeArgKey, OrderListFragment.typePaid);
                break;
        }
        return args;
    }


    @Override
    protected View createTabIndicator(int position) {
        return super.createTabIndicator(position);
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {

        super.initView();
    }




    /**
     * 初始化LayoutInflater
     */
    private void initInflater() {

        inflater = LayoutInflater.from(this);
    }




    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
    }

}
