/*
 * Binds one message to the detail view and marks it read. loadData shows a passed message at once;
 * otherwise it fetches notifications and searches them for messageId through listCallback, and it
 * falls back to the empty view when it has neither. showMessage is the single place that binds the
 * texts and requests read marking. readCallback then updates the local state and broadcasts.
 */
package com.zaltano.acc369common.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.databinding.NotificationDetailBinding;
import session.UserSession;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.data.network.MessageApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369common.ui.message.MessageListApi;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.DateUtils;

import titlebar.TitleBarUtil;

/**
 * One notification: its title, time and text. Opened with the extra "messageInfo", or with only
 * "messageId", in which case the notification is looked up in the user's notifications. Opening it
 * marks it read.
 */
public class NotificationDetailActivity extends YsDataBindingActivity<NotificationDetailBinding> {

    private MessageInfo messageInfo;
    private String messageId;
    private String token;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        messageInfo = (MessageInfo) getIntent().getSerializableExtra("messageInfo");
        messageId = getIntent().getStringExtra("messageId");
        // An explicit "messageId" extra is kept even when a message is passed; only a missing or
        // empty id is taken from the message.
        if (messageInfo != null && TextUtils.isEmpty(messageId)) {
            messageId = messageInfo.messageId;
        }
        token = UserSession.getInstance().getToken();
        mEmptyTip = "通知不存在";
    }

    @Override
    protected void initView() {
        TitleBarUtil.setTitle(this, "通知详情");
        TitleBarUtil.setBackButton(this);
        TitleBarUtil.hideRightButton(this);
    }

    @Override
    protected void loadData() {
        if (messageInfo != null) {
            showMessage();
        } else if (!TextUtils.isEmpty(messageId)) {
            // Asks for page 1 of type "8" with page size 0 and no class id; listCallback searches
            // the answer's list by id.
            MessageListApi.getInstance().getMessageList(this, listCallback, token, "8", null, 1, 0);
        } else {
            showEmptyView();
        }
    }

    private void showMessage() {
        NotificationDetailBinding binding = getContentViewBinding();
        // The title is read as an Object and shown only if it is a String; anything else, null
        // included, shows the fallback "通知".
        Object title = messageInfo.title;
        binding.titleText.setText(title instanceof String ? (String) title : "通知");
        binding.timeText.setText(DateUtils.formatDate(messageInfo.createTime, "yyyy-MM-dd HH:mm"));
        binding.contentText.setText(messageInfo.text);
        showContentView();
        // A null state counts as unread, so a message without a state is still sent to
        // readMessage.
        if ("u".equals(messageInfo.state) || messageInfo.state == null) {
            // Sends messageId, which may come from the extra rather than from messageInfo.
            MessageApi.getInstance().readMessage(this, readCallback, token, messageId, null);
        }
    }

    private ResponseCallback<MessageListApi.ResultMessageList> listCallback = new ResponseCallback<MessageListApi.ResultMessageList>() {
        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onSuccess(int tag, MessageListApi.ResultMessageList result) {
            if (result.result != null && result.result.list != null) {
                for (MessageInfo info : result.result.list) {
                    // messageId is not empty here, because this request runs only in that case;
                    // the first matching message wins.
                    if (messageId.equals(info.messageId)) {
                        messageInfo = info;
                        break;
                    }
                }
            }
            // No match, or no list at all, shows the empty view with the "通知不存在" tip.
            if (messageInfo == null) {
                showEmptyView();
            } else {
                showMessage();
            }
        }

        @Override
        public void onError(int tag, ErrorInfo errorInfo) {
            showErrorView();
            errorInfo.processErrorCode(mActivity);
        }
    };

    private ResponseCallback<ResultStateInfo> readCallback = new ResponseCallback<ResultStateInfo>() {
        @Override
        public void onSuccess(int tag, ResultStateInfo result) {
            if (result.result != null && result.result.state) {
                // Only the local copy changes here; the broadcast is what lets the message type
                // list reload its counts.
                messageInfo.state = "r";
                BroadcastHelper.sendBroadcast(new Intent("com.zaltano.appcommon.message.readed"));
            }
        }
    };
}
