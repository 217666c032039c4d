package com.zaltano.acc369school.ui.message;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369common.ui.message.CommonMessageListActivity;
import com.zaltano.acc369common.ui.notification.NotificationDetailActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.attendance.AttendanceActivity;
import com.zaltano.acc369school.ui.discuss.DiscussActivity;
import com.zaltano.acc369school.ui.live.LiveListActivity;
import com.zaltano.acc369school.ui.qa.QaQuestionActivity;
import com.zaltano.acc369school.ui.resource.ClassFileListActivity;
import com.zaltano.acc369school.ui.resource.ClassVideoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.concurrent.Callable;

import server.Server;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private Server server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new Server(0).start();
        System.setProperty("acc369.server", server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readingAMessageLowersItsTypeCount() throws Exception {
        ShadowChoreographer.setPaused(true);
        final MainActivity main = Session.main("student01", "123456");
        main.selectTab(3);
        Wait.until("the 答疑 count", new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(unread(main, "答疑"));
            }
        });
        typeRow(main.getWindow().getDecorView(), "答疑").performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("4", next.getStringExtra("messageType"));
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        assertEquals(QaQuestionActivity.class.getName(), open(list, "m5").getComponent().getClassName());
        Wait.until("the count to fall", new Callable<Boolean>() {
            public Boolean call() {
                return unread(main, "答疑") == null && "r".equals(state("m5"));
            }
        });
    }

    @Test
    public void messagesRouteByType() throws Exception {
        Session.login("student01", "123456");
        String[][] routes = {
                {"1", "m1", "com.zaltano.acc369school.ui.exam.JobTypeActivity"},
                {"3", "m3", ClassFileListActivity.class.getName()},
                {"3", "m4", ClassVideoListActivity.class.getName()},
                {"4", "m5", QaQuestionActivity.class.getName()},
                {"5", "m6", DiscussActivity.class.getName()},
                {"6", "m7", LiveListActivity.class.getName()},
                {"7", "m8", AttendanceActivity.class.getName()},
                {"8", "m9", NotificationDetailActivity.class.getName()}};
        for (String[] r : routes) {
            Intent intent = new Intent(app, MessageListActivity.class).putExtra("messageType", r[0]);
            MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
            Intent next = open(list, r[1]);
            assertEquals(r[1], r[2], next.getComponent().getClassName());
            assertEquals("c1".equals(next.getStringExtra("teachingClassId")), !"8".equals(r[0]));
        }
    }

    @Test
    public void editModeDeletesOnTheServer() throws Exception {
        Session.login("student01", "123456");
        Intent intent = new Intent(app, MessageListActivity.class).putExtra("messageType", "8");
        final MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        waitForText(list, "本周六凌晨2点至4点系统维护。");
        list.findViewById(R.id.tv_right).performClick();
        View delete = find(list.getWindow().getDecorView(), CommonMessageListActivity.ListItem.class, "m10");
        delete.performClick();
        Wait.until("the row gone", new Callable<Boolean>() {
            public Boolean call() {
                return !shows(list.getWindow().getDecorView(), "本周六凌晨2点至4点系统维护。");
            }
        });
        assertNull(state("m10"));
        assertTrue(shows(list.getWindow().getDecorView(), "1月4日正常上课"));
    }

    private Intent open(final MessageListActivity list, final String messageId) throws Exception {
        Wait.until(messageId, new Callable<Boolean>() {
            public Boolean call() {
                return find(list.getWindow().getDecorView(), MessageInfo.class, messageId) != null;
            }
        });
        find(list.getWindow().getDecorView(), MessageInfo.class, messageId).performClick();
        return shadowOf(app).getNextStartedActivity();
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

    /** The unread badge of a type row, null when hidden. */
    private static String unread(Activity main, String typeName) {
        View row = typeRow(main.getWindow().getDecorView(), typeName);
        if (row == null) {
            return "none";
        }
        TextView badge = (TextView) row.findViewById(R.id.tv_unread);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    private static View typeRow(View v, String typeName) {
        if (v.getTag(R.id.tag_index) != null && v.findViewById(R.id.tv_name) != null
                && typeName.equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = typeRow(((ViewGroup) v).getChildAt(i), typeName);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** A view tagged with the message (or its list row) of that id. */
    private static View find(View v, Class<?> tagType, String messageId) {
        Object tag = v.getTag();
        if (tag instanceof CommonMessageListActivity.ListItem && tagType == CommonMessageListActivity.ListItem.class) {
            tag = ((CommonMessageListActivity.ListItem) tag).data;
            if (v.getVisibility() == View.VISIBLE && messageId.equals(((MessageInfo) tag).messageId)) {
                return v;
            }
        } else if (tagType == MessageInfo.class && tag instanceof MessageInfo && messageId.equals(((MessageInfo) tag).messageId)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), tagType, messageId);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static void waitForText(final Activity a, final String text) throws Exception {
        Wait.until(text, new Callable<Boolean>() {
            public Boolean call() {
                return shows(a.getWindow().getDecorView(), text);
            }
        });
    }

    static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
