/*
 * Specializes the message list for notifications. After the parent's setup it forces type "8", the
 * empty tip and the title, and a tap opens NotificationDetailActivity.
 */
package com.zaltano.acc369common.ui.notification;

import android.content.Intent;
import android.os.Bundle;

import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369common.ui.message.CommonMessageListActivity;

import titlebar.TitleBarUtil;

/**
 * The notifications: the messages of type "8", each opening NotificationDetailActivity.
 */
public class CommonNotificationListActivity extends CommonMessageListActivity {

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // Set after super.initParams, so it overrides any "messageType" extra.
        messageType = "8";
        mEmptyTip = "暂无通知";
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.setTitle(this, "通知");
    }

    @Override
    protected void onMessageItemClick(MessageInfo messageInfo) {
        Intent intent = new Intent(mActivity, NotificationDetailActivity.class);
        // Both the message and its id are passed, so the detail screen needs no lookup.
        intent.putExtra("messageInfo", messageInfo);
        intent.putExtra("messageId", messageInfo.messageId);
        startActivity(intent);
    }
}
