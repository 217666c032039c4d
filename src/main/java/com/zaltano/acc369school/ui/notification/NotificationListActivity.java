/*
 * Reuses the common notification list screen unchanged under this app's package.
 */
package com.zaltano.acc369school.ui.notification;

import com.zaltano.acc369common.ui.notification.CommonNotificationListActivity;

public class NotificationListActivity extends CommonNotificationListActivity {
}
