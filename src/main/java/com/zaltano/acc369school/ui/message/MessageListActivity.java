/*
 * Routes taps on message list items to the screen that matches each message's type. On back, it
 * opens the main screen first when the application is not initialized. onMessageItemClick builds a
 * single intent aimed at NotificationDetailActivity and fills it with the message, its id and
 * every String-valued extra param. The switch then only retargets that same intent, so all those
 * extras reach whichever activity is opened.
 */
package com.zaltano.acc369school.ui.message;

import android.content.Intent;

import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369common.ui.message.CommonMessageListActivity;
import com.zaltano.acc369common.ui.notification.NotificationDetailActivity;
import com.zaltano.acc369school.SchoolApplication;
import com.zaltano.acc369school.ui.attendance.AttendanceActivity;
import com.zaltano.acc369school.ui.discuss.DiscussActivity;
import com.zaltano.acc369school.ui.exam.JobTypeActivity;
import com.zaltano.acc369school.ui.live.LiveListActivity;
import com.zaltano.acc369school.ui.qa.QaQuestionActivity;
import com.zaltano.acc369school.ui.resource.ClassFileListActivity;
import com.zaltano.acc369school.ui.resource.ClassVideoListActivity;
import com.zaltano.framework.util.CollectionUtil;
import navigation.AppNavigator;

import java.util.Map;

public class MessageListActivity extends CommonMessageListActivity {
    @Override
    public void onBackPressed() {
        // Opens the main screen before super.onBackPressed() finishes this activity.
        if (!SchoolApplication.getInstance().isInitialized()) {
            AppNavigator.openMain(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onMessageItemClick(MessageInfo messgeInfo) {
        Intent intent = new Intent(this.mActivity, NotificationDetailActivity.class);
        intent.putExtra("messageInfo", messgeInfo);
        intent.putExtra("messageId", messgeInfo.messageId);
        if (!CollectionUtil.isEmpty(messgeInfo.extraParams)) {
            for (Map.Entry<String, Object> item : messgeInfo.extraParams.entrySet()) {
                // Only String values are copied; entries holding any other value type are left out
                // of the intent.
                if (item.getValue() instanceof String) {
                    intent.putExtra(item.getKey(), (String)item.getValue());
                }
            }
        }

        // 根据消息类型跳转到不同界面
        switch (messgeInfo.messageType) {
            // Types 1 and 2 open the same JobTypeActivity, told apart only by the "type" extra,
            // "h" or "e".
            case "1":
                intent.setClass(this.mActivity, JobTypeActivity.class);
                intent.putExtra("type", "h");
                break;
            case "2":
                intent.setClass(this.mActivity, JobTypeActivity.class);
                intent.putExtra("type", "e");
                break;
            case "3":
                // Subtype "3.1" opens the file list; any other subtype, including null, opens the
                // video list.
                if ("3.1".equals(messgeInfo.messageType2nd)) {
                    intent.setClass(this.mActivity, ClassFileListActivity.class);
                } else {
                    intent.setClass(this.mActivity, ClassVideoListActivity.class);
                }
                break;
            case "4":
                intent.setClass(this.mActivity, QaQuestionActivity.class);
                break;
            case "5":
                intent.setClass(this.mActivity, DiscussActivity.class);
                break;
            case "6":
                intent.setClass(this.mActivity, LiveListActivity.class);
                break;
            case "7":
                intent.setClass(this.mActivity, AttendanceActivity.class);
                break;
            case "8":
                // Type 8, like any type no case matches, keeps the notification detail target set
                // when the intent was built.
                intent.setClass(this.mActivity, NotificationDetailActivity.class);
                break;
        }
        this.mActivity.startActivity(intent);
    }
}
