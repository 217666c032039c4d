package com.zaltano.acc369common.ui.notification;

import android.content.Intent;
import android.widget.TextView;

import com.zaltano.acc369school.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotificationDetailTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        Session.login("student01", "123456");
    }

    @Test
    public void notificationShowsAndIsMarkedRead() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class).putExtra("messageId", "m9");
        final NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        Wait.until("the notification read", () -> "r".equals(record("messages", "messageId", "m9").get("state").getAsString()));
        assertEquals("元旦放假通知", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1月1日至1月3日放假，1月4日正常上课。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }
}
