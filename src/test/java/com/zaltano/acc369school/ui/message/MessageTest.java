/*
 * Covers the message screens: unread counts per message type on the main screen's fourth tab,
 * opening a message and where it leads, and deleting in edit mode. Each test logs in as student01
 * against the test server. Lists are then opened from a type row or started with a messageType
 * extra. A message is opened through open, which waits for the view tagged with that message and
 * returns the next intent the application started. Server state is read back through state from
 * the messages table.
 */
package com.zaltano.acc369school.ui.message;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369common.ui.message.CommonMessageListActivity;
import com.zaltano.acc369common.ui.notification.NotificationDetailActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.attendance.AttendanceActivity;
import com.zaltano.acc369school.ui.discuss.DiscussActivity;
import com.zaltano.acc369school.ui.exam.JobTypeActivity;
import com.zaltano.acc369school.ui.live.LiveListActivity;
import com.zaltano.acc369school.ui.qa.QaQuestionActivity;
import com.zaltano.acc369school.ui.resource.ClassFileListActivity;
import com.zaltano.acc369school.ui.resource.ClassVideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import testutil.Screens;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends ServerTest {
    /**
     * Kept to read the intents that taps start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readingAMessageLowersItsTypeCount() throws Exception {
        ShadowChoreographer.setPaused(true);
        final MainActivity main = Session.main("student01", "123456");
        // Tab index 3 holds the message type rows.
        main.selectTab(3);
        Wait.until("the 答疑 count", () -> "1".equals(unread(main, "答疑")));
        typeRow(main.getWindow().getDecorView(), "答疑").performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The 答疑 row passes its type as the string "4" to the list.
        assertEquals("4", next.getStringExtra("messageType"));
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        assertEquals(QaQuestionActivity.class.getName(), open(list, "m5").getComponent().getClassName());
        // unread returns null only when the row exists and its badge is hidden, so the count must
        // really disappear, and the server must mark m5 read as "r".
        Wait.until("the count to fall", () -> unread(main, "答疑") == null && "r".equals(state("m5")));
    }

    @Test
    public void anExamMessageOpensTheExamsOfItsClassOnly() throws Exception {
        ShadowChoreographer.setPaused(true);
        final MainActivity main = Session.main("student01", "123456");
        main.selectTab(3);
        Wait.until("the 考试 row", () -> typeRow(main.getWindow().getDecorView(), "考试") != null);
        typeRow(main.getWindow().getDecorView(), "考试").performClick();
        // Message m2 of the exam type opens a list that is filtered to its own class.
        Intent next = open(Screens.next(MessageListActivity.class), "m2");
        JobTypeActivity exams = Robolectric.buildActivity(JobTypeActivity.class, next).setup().get();
        Screens.waitForText(exams, "财经法规期中考试");
        // An exam of another class must not be listed.
        assertFalse(Screens.shows(exams, "法规随堂测验"));
    }

    @Test
    public void messagesRouteByType() throws Exception {
        Session.login("student01", "123456");
        // Each route holds a message type, a message id and the activity the message should open.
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
            MessageListActivity list = Screens.start(MessageListActivity.class, "messageType", r[0]);
            Intent next = open(list, r[1]);
            // The message id doubles as the assertion message, so a failure names the route.
            assertEquals(r[1], r[2], next.getComponent().getClassName());
            // Every type but 8 must pass class c1; type 8 must not.
            assertEquals("c1".equals(next.getStringExtra("teachingClassId")), !"8".equals(r[0]));
        }
    }

    @Test
    public void editModeDeletesOnTheServer() throws Exception {
        Session.login("student01", "123456");
        final MessageListActivity list = Screens.start(MessageListActivity.class, "messageType", "8");
        Screens.waitForText(list, "本周六凌晨2点至4点系统维护。");
        // tv_right switches the list into edit mode, which puts the delete controls on the rows.
        list.findViewById(R.id.tv_right).performClick();
        // In edit mode the target is the visible view tagged with m10's ListItem.
        View delete = find(list.getWindow().getDecorView(), CommonMessageListActivity.ListItem.class, "m10");
        delete.performClick();
        Wait.until("the row gone", () -> !Screens.shows(list, "本周六凌晨2点至4点系统维护。"));
        // The server record is gone, so state returns null.
        assertNull(state("m10"));
        // The other type-8 message stays listed.
        assertTrue(Screens.shows(list, "1月4日正常上课"));
    }

    private Intent open(final MessageListActivity list, final String messageId) throws Exception {
        // Rows load asynchronously, so the tagged view is waited for before it is tapped.
        Wait.until(messageId, () -> find(list.getWindow().getDecorView(), MessageInfo.class, messageId) != null);
        find(list.getWindow().getDecorView(), MessageInfo.class, messageId).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private String state(String messageId) {
        JsonObject m = record("messages", "messageId", messageId);
        return m == null ? null : m.get("state").getAsString();
    }

    /** The unread badge of a type row, null when hidden. */
    private static String unread(Activity main, String typeName) {
        View row = typeRow(main.getWindow().getDecorView(), typeName);
        if (row == null) {
            // Returns "none" when the row is absent, which sets that case apart from a hidden
            // badge.
            return "none";
        }
        TextView badge = (TextView) row.findViewById(R.id.tv_unread);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    private static View typeRow(View root, String typeName) {
        // Type rows are the views that carry a tag_index tag and a tv_name whose text equals the
        // type name.
        return Screens.find(root, v -> v.getTag(R.id.tag_index) != null && v.findViewById(R.id.tv_name) != null
                && typeName.equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString()));
    }

    /** A view tagged with the message (or its list row) of that id. */
    private static View find(View root, Class<?> tagType, String messageId) {
        // With ListItem as the type, only visible views whose ListItem wraps the message match;
        // with MessageInfo as the type, a view tagged directly with that message matches.
        return Screens.find(root, v -> {
            Object tag = v.getTag();
            if (tag instanceof CommonMessageListActivity.ListItem && tagType == CommonMessageListActivity.ListItem.class) {
                return v.getVisibility() == View.VISIBLE && messageId.equals(((MessageInfo) ((CommonMessageListActivity.ListItem) tag).data).messageId);
            }
            return tagType == MessageInfo.class && tag instanceof MessageInfo && messageId.equals(((MessageInfo) tag).messageId);
        });
    }
}
