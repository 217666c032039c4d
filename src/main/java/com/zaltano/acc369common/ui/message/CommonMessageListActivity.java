/*
 * Runs its own paged list rather than using a base list class. Refresh and load-more call
 * requestPage with pageNum, listCallback merges each page into messageList, and buildItems
 * rebuilds all of itemList from messageList. The adapter shares itemList and reads isEditMode, and
 * taps come back through itemClickListener to mark and open a message or delete one. Marking read
 * and deleting both broadcast the "readed" action.
 */
package com.zaltano.acc369common.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.databinding.XRecyclerViewBinding;
import session.UserSession;
import util.ToastUtil;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.data.network.MessageApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.adapter.RAdapterMessageItem;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DateUtils;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import titlebar.TitleBarUtil;

/**
 * The messages of one type (extra "messageType"), newest first under month headers, page by page.
 * Tapping a message marks it read on the server and hands it to onMessageItemClick; in edit mode
 * each row can be marked read or deleted.
 */
public abstract class CommonMessageListActivity extends YsDataBindingActivity<XRecyclerViewBinding> {

    /**
     * A row of the list: type 0 is a month header (data is the month text), type 1 a message
     * (data is the MessageInfo).
     */
    public static class ListItem {
        public int type;
        public Object data;

        public ListItem(int type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    protected static final int PAGE_SIZE = 20;
    protected String messageType;
    /**
     * The rows the adapter shows; buildItems always derives them from messageList, so change
     * messageList and rebuild rather than editing this list.
     */
    protected List<ListItem> itemList = new ArrayList<>();
    /**
     * Every message loaded so far, in server order, across all pages.
     */
    protected List<MessageInfo> messageList = new ArrayList<>();
    protected RAdapterMessageItem adapter;
    /**
     * Page being requested, starting at 1; refresh resets it, and a failed later page moves it
     * back.
     */
    protected int pageNum = 1;
    /**
     * The server's total message count, compared with messageList.size() to decide whether more
     * pages exist.
     */
    protected int total;
    private boolean editMode;
    /**
     * Read once in initParams and used for every request this screen makes.
     */
    private String token;

    /**
     * Opens the screen of a tapped message.
     */
    protected abstract void onMessageItemClick(MessageInfo messageInfo);

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.common_xrecyclerview;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        messageType = getIntent().getStringExtra("messageType");
        token = UserSession.getInstance().getToken();
        mEmptyTip = "暂无消息";
    }

    @Override
    protected void initView() {
        TitleBarUtil.setTitle(this, getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : getString(R.string._message));
        TitleBarUtil.setBackButton(this);
        TitleBarUtil.setRightButton(this, "编辑", editClickListener);
        XRecyclerView recyclerView = getContentViewBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh goes through the SwipeRefreshLayout, so the recycler's own pull is
        // turned off; its onRefresh still maps to refresh.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // Example: with a total of 45 and 40 messages loaded on two pages, page 3 is
                // requested; once all 45 are loaded, the footer is simply closed.
                if (messageList.size() < total) {
                    pageNum++;
                    requestPage();
                } else {
                    getContentViewBinding().recyclerView.loadMoreComplete();
                }
            }
        });
        // The adapter holds this same itemList instance, so it sees buildItems' in-place clear and
        // refill.
        adapter = new RAdapterMessageItem(this, itemList, itemClickListener);
        recyclerView.setAdapter(adapter);
        getContentViewBinding().swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void loadData() {
        refresh();
    }

    protected void refresh() {
        pageNum = 1;
        requestPage();
    }

    protected void requestPage() {
        MessageListApi.getInstance().getMessageList(this, listCallback, token, messageType, null, pageNum, PAGE_SIZE);
    }

    /**
     * Rebuilds the rows from the messages: a month header before the first message of each month.
     */
    protected void buildItems() {
        itemList.clear();
        // Starts as null so the first message always gets a header; later messages share a header
        // as long as their month text stays the same.
        String month = null;
        for (MessageInfo info : messageList) {
            String m = DateUtils.formatDate(info.createTime, "yyyy年MM月");
            if (!m.equals(month)) {
                month = m;
                itemList.add(new ListItem(0, m));
            }
            itemList.add(new ListItem(1, info));
        }
        adapter.notifyDataSetChanged();
    }

    private ResponseCallback<MessageListApi.ResultMessageList> listCallback = new ResponseCallback<MessageListApi.ResultMessageList>() {
        @Override
        public void onGetting() {
            // The full-screen loading view appears only on a first load with nothing on screen;
            // refreshes and later pages rely on the list's own indicators.
            if (pageNum == 1 && messageList.isEmpty()) {
                showLoadingView(R.string.loading);
            }
        }

        @Override
        public void onSuccess(int tag, MessageListApi.ResultMessageList result) {
            getContentViewBinding().swipeRefreshLayout.setRefreshing(false);
            getContentViewBinding().recyclerView.loadMoreComplete();
            // Page 1 replaces the loaded messages, so a refresh drops the old ones; later pages
            // append.
            if (pageNum == 1) {
                messageList.clear();
            }
            if (result.result != null) {
                total = result.result.total;
                if (!CollectionUtil.isEmpty(result.result.list)) {
                    messageList.addAll(result.result.list);
                }
            }
            buildItems();
            if (messageList.isEmpty()) {
                showEmptyView();
            } else {
                showContentView();
            }
        }

        @Override
        public void onError(int tag, ErrorInfo errorInfo) {
            // The list shows what an unreachable server shows, then the code gets its own handling.
            onBadLine();
            errorInfo.processErrorCode(mActivity);
        }

        @Override
        public void onBadLine() {
            getContentViewBinding().swipeRefreshLayout.setRefreshing(false);
            getContentViewBinding().recyclerView.loadMoreComplete();
            // A failed later page steps pageNum back, so the next load-more asks for the same page
            // again and the rows already shown stay. A failed first page shows the error view
            // instead.
            if (pageNum > 1) {
                pageNum--;
                closeLoadingView();
            } else {
                showErrorView();
            }
        }
    };

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Redraws all rows because the adapter reads isEditMode; the button label switches
            // along with the mode.
            editMode = !editMode;
            TitleBarUtil.setRightButton(mActivity, editMode ? "完成" : "编辑", editClickListener);
            adapter.notifyDataSetChanged();
        }
    };

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // A view tagged with a ListItem deletes that row's message. A view tagged with a
            // MessageInfo marks it read and, outside edit mode, opens it. Any other tag does
            // nothing.
            if (tag instanceof ListItem) {
                deleteMessage((ListItem) tag);
            } else if (tag instanceof MessageInfo) {
                MessageInfo info = (MessageInfo) tag;
                markRead(info);
                if (!editMode) {
                    onMessageItemClick(info);
                }
            }
        }
    };

    /**
     * Marks an unread message read on the server and in the row.
     */
    protected void markRead(final MessageInfo info) {
        // Only state "u" leads to a request; a message in any other state returns at once, so
        // repeated taps send nothing.
        if (!"u".equals(info.state)) {
            return;
        }
        MessageApi.getInstance().readMessage(this, new ResponseCallback<ResultStateInfo>() {
            @Override
            public void onSuccess(int tag, ResultStateInfo result) {
                if (result.result != null && result.result.state) {
                    // The local copy is updated as well, so the row redraws as read without
                    // reloading the page.
                    info.state = "r";
                    adapter.notifyDataSetChanged();
                    BroadcastHelper.sendBroadcast(new Intent("com.zaltano.appcommon.message.readed"));
                }
            }
        }, token, info.messageId, null);
    }

    protected void deleteMessage(final ListItem item) {
        // Precondition: the item is a message row (type 1), because its data is cast to
        // MessageInfo.
        final MessageInfo info = (MessageInfo) item.data;
        MessageListApi.getInstance().deleteMessages(this, new ResponseCallback<ResultStateInfo>() {
            @Override
            public void onSuccess(int tag, ResultStateInfo result) {
                if (result.result != null && result.result.state) {
                    // Removing the message and lowering total together keeps the load-more check
                    // in step; for example, 20 loaded of 45 becomes 19 of 44.
                    messageList.remove(info);
                    total--;
                    buildItems();
                    if (messageList.isEmpty()) {
                        showEmptyView();
                    }
                    BroadcastHelper.sendBroadcast(new Intent("com.zaltano.appcommon.message.readed"));
                } else {
                    // When the state is false or missing, the list stays as it was and only a
                    // toast is shown.
                    ToastUtil.show(mActivity, "删除失败");
                }
            }

            @Override
            public void onError(int tag, ErrorInfo errorInfo) {
                errorInfo.processErrorCode(mActivity);
            }
        }, token, Collections.singletonList(info.messageId));
    }
}
