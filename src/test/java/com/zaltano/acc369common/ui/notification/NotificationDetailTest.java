package com.zaltano.acc369common.ui.notification;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369school.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.Server;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotificationDetailTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = new Server(0).start();
        System.setProperty("acc369.server", server.getBaseUrl());
        Session.login("student01", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void notificationShowsAndIsMarkedRead() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class).putExtra("messageId", "m9");
        final NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        Wait.until("the notification read", new Callable<Boolean>() {
            public Boolean call() {
                return "r".equals(state("m9"));
            }
        });
        assertEquals("元旦放假通知", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1月1日至1月3日放假，1月4日正常上课。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    private String state(String messageId) {
        for (JsonElement e : server.getStore().table("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (messageId.equals(m.get("messageId").getAsString())) {
                return m.get("state").getAsString();
            }
        }
        return null;
    }
}
