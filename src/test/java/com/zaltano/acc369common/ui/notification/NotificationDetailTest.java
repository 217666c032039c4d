/*
 * Opens the notification detail for message m9 as a student, waits until the server's messages
 * record for m9 reaches state "r", and then checks the title and content text the screen shows.
 */
package com.zaltano.acc369common.ui.notification;

import android.widget.TextView;

import com.zaltano.acc369school.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.Screens;
import testutil.StudentTest;
import testutil.Wait;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotificationDetailTest extends StudentTest {

    @Test
    public void notificationShowsAndIsMarkedRead() throws Exception {
        final NotificationDetailActivity detail = Screens.start(NotificationDetailActivity.class, "messageId", "m9");
        // Opening the screen alone must mark the message read; the test polls the server record,
        // not the UI.
        Wait.until("the notification read", () -> "r".equals(record("messages", "messageId", "m9").get("state").getAsString()));
        assertEquals("元旦放假通知", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1月1日至1月3日放假，1月4日正常上课。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }
}
