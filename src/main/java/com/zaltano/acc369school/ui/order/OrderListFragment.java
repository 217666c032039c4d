/*
 * Lists the user's orders in one tab of MyOrderActivity, in pages of six. tabType comes from the
 * fragment arguments: 1 filters by pay state n, 2 by pay state p, and any other value sends no
 * filter. Each resume clears the list, resets the parent's needsRefresh flag and reloads page one.
 * The first response after that flag is reset writes all three tab counts through updateTabTitle.
 */
package com.zaltano.acc369school.ui.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import session.UserSession;

import app.databinding.XRecyclerViewBinding;

import com.zaltano.acc369common.data.network.ApiOrder;
import com.zaltano.acc369common.model.ResultOrderList;
import com.zaltano.acc369common.model.bean.OrderInfo;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewFragment;
import com.zaltano.acc369school.ui.adapter.RAdapterOrderListItem;

import titlebar.TitleBarUtil;

import java.util.List;

public class OrderListFragment extends BaseBindingXRecyclerViewFragment<ResultOrderList, OrderInfo, XRecyclerViewBinding> {

    /**
     * Argument key for the tab type; its values are typeAll, typeUnpaid and typePaid.
     */
    public static String typeArgKey = "order_list_fragment_type";
    public static int typeAll = 0;
    public static int typeUnpaid = 1;
    public static int typePaid = 2;

    /**
     * Stays -1 until onInitData reads the argument, and is read only once.
     */
    private int tabType = -1;

    /**
     * Keeps loadFirstPage from starting a second request while this flag is true.
     */
    private boolean loading = false;

    @Override
    protected int getHeaderViewId() {
        return 0;
    }

    @Override
    protected void loadFirstPage() {
        if(com.zaltano.framework.util.NetworkUtils.isNetworkAvailable(mActivity)) {
            if (!loading) {
                getRefreshLayout().setRefreshing(true);
                loading = true;
                loadOrders();
            }
        } else {
            showErrorView();
        }
    }

    @Override
    protected void onEmptyData() {
    }

    @Override
    public void onRefresh() {
        mIsRefresh=true;
        mPage=1;
        mDataList.clear();
        mRecyclerView.setLoadingMoreEnabled(true);
        loadOrders();
    }

    @SuppressLint("HandlerLeak")
    private void loadOrders() {
        final String userId = UserSession.getInstance().getUserId();
        ApiOrder.PayState state = null;
        // Tab 0 falls through with a null state, so the request is not filtered by pay state.
        switch (tabType) {
            case 1:
                state = ApiOrder.PayState.n;
                break;
            case 2:
                state = ApiOrder.PayState.p;
                break;
        }

        // Asks for page mPage with six orders per page; the response goes to the base class's
        // mCallback.
        ApiOrder.getInstance().listUserOrders(mActivity, userId,state,mPage,6,mCallback);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadOrders();
    }

    @Override
    protected void enableLoadMore() {
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<OrderInfo> result) {
        return new RAdapterOrderListItem(mActivity, result);
    }

    @Override
    public void onDataLoaded(ResultOrderList result) {
        // When the list is null, nothing is added and the tab counts are left unchanged.
        if (result.result.list != null) {
            mDataList.addAll(result.result.list);
            this.mTotal = result.result.total;
            MyOrderActivity activity = (MyOrderActivity) getActivity();
            // needsRefresh is cleared in onResume, so only the first response after each resume
            // updates the three tab titles.
            if (!activity.needsRefresh) {
                activity.needsRefresh = true;
                activity.updateTabTitle(typeAll, result.result.total);
                activity.updateTabTitle(typeUnpaid, result.result.nPayTotal);
                activity.updateTabTitle(typePaid, result.result.payTotal);
            }
        }
        // With nothing loaded, the base class shows its empty view with the "暂无订单" tip.
        if (mDataList != null && mDataList.isEmpty()) {
            super.onEmptyData();
        }
    }


    @SuppressLint("HandlerLeak")
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        mEmptyTip = "暂无订单";
        if (tabType < 0) {
            tabType = getArguments().getInt(typeArgKey);
        }
    }

    @Override
    protected void onInitView(View mRootView) {
        super.onInitView(mRootView);
        TitleBarUtil.setTitle(getActivity(), "我的订单");
        TitleBarUtil.initTopBar(mActivity);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging and clears the shown list before reloading, so returning to the tab always
        // starts again from page one.
        mIsRefresh = true;
        mPage = 1;
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        ((MyOrderActivity) getActivity()).needsRefresh = false;
        loadOrders();
    }
}
