/*
 * Shows the unread-count rows and keeps them current. initView builds the subclass's adapter over
 * dataList and registers readReceiver. loadData requests message.unread.count.list, and
 * unreadCallback replaces dataList with the answer and then picks the empty or content view. The
 * receiver is unregistered in onDestroyView, which pairs it with the registration in initView.
 */
package com.zaltano.acc369common.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.databinding2.CommonRecyclerviewBinding;
import session.UserSession;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.UnReadInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingFragment;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import titlebar.TitleBarUtil;

/**
 * The messages tab: one row per message type with its unread count, from the server. The counts
 * are loaded again each time the tab shows and when a screen reports messages read.
 */
public abstract class CommonMessageTypeListFragment extends YsDataBindingFragment<CommonRecyclerviewBinding> {

    /**
     * Shared with the adapter from createAdapter, so it is cleared and refilled in place and never
     * replaced.
     */
    protected List<UnReadInfo> dataList = new ArrayList<>();
    protected RecyclerView.Adapter adapter;
    /**
     * False until loadData has run once; onResume checks it before reloading.
     */
    private boolean loaded;

    /**
     * The row adapter of the app.
     */
    protected abstract RecyclerView.Adapter createAdapter(List<UnReadInfo> data);

    @Override
    protected int getContentViewId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initView(View rootView) {
        TitleBarUtil.setTitle(rootView, R.string._message);
        TitleBarUtil.hideRightButton(rootView);
        mEmptyTip = "暂无消息";
        RecyclerView recyclerView = getContentViewBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = createAdapter(dataList);
        recyclerView.setAdapter(adapter);
        // A read broadcast that arrives while the view exists triggers a full reload of the
        // counts.
        BroadcastHelper.register(readReceiver, "com.zaltano.appcommon.message.readed");
    }

    @Override
    protected void loadData() {
        loaded = true;
        MessageListApi.getInstance().getUnreadCountList(mActivity, unreadCallback, UserSession.getInstance().getToken());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load runs from onActivityCreated; later returns to the tab reload the counts.
        if (loaded) {
            loadData();
        }
    }

    private BroadcastReceiver readReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    private ResponseCallback<MessageListApi.ResultUnReadList> unreadCallback = new ResponseCallback<MessageListApi.ResultUnReadList>() {
        @Override
        public void onSuccess(int tag, MessageListApi.ResultUnReadList result) {
            // Answers can arrive after the fragment has left its activity; they are dropped then,
            // so no view is touched.
            if (!isAdded()) {
                return;
            }
            // Each answer replaces the whole list; a missing result or an empty list leaves it
            // empty, which shows the empty view.
            dataList.clear();
            if (result.result != null && !CollectionUtil.isEmpty(result.result.list)) {
                dataList.addAll(result.result.list);
            }
            adapter.notifyDataSetChanged();
            if (dataList.isEmpty()) {
                showEmptyView();
            } else {
                showContentView();
            }
        }

        @Override
        public void onError(int tag, ErrorInfo errorInfo) {
            if (!isAdded()) {
                return;
            }
            // A failed reload shows the error view even if counts were shown before.
            showErrorView();
            errorInfo.processErrorCode(mActivity);
        }
    };

    @Override
    public void onDestroyView() {
        BroadcastHelper.unregister(readReceiver);
        super.onDestroyView();
    }
}
