/*
 * Tests the attendance screen, reached from the Mine tab or from an attendance message on the main
 * screen. The expected numbers are not hard-coded: assertCounts and record recount the server
 * store's attendance table for user 10001, so they follow whatever the seed holds. The screen's
 * binding gives direct access to the count labels, the tab indicators and the list. Each test
 * waits until the present-count label starts with "(" as its sign that the first load has
 * rendered, and only then clicks tabs or the class popup.
 */
package com.zaltano.acc369school.ui.attendance;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.databinding2.AttendanceActivityBinding;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testutil.Screens;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Attendance from the Mine tab: the student's counts by state and the rate, as the server counted them. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest extends ServerTest {

    /**
     * The application whose shadow reports the latest popup window that was shown.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void recordsShowCountsByStateAndRate() throws Exception {
        final AttendanceActivityBinding b = (AttendanceActivityBinding) open().getContentViewBinding();
        // The label reads "(n次)" once it is filled, so a leading "(" shows that the server's
        // counts have been applied.
        Wait.until("the counts", () -> b.tvAt.getText().toString().startsWith("("));
        assertCounts(b, "c1");
    }

    @Test
    public void stateTabAndClassPopupReloadFromTheServer() throws Exception {
        AttendanceActivity screen = open();
        final AttendanceActivityBinding b = (AttendanceActivityBinding) screen.getContentViewBinding();
        Wait.until("the counts", () -> b.tvAt.getText().toString().startsWith("("));
        showsTab(b, b.llAb, b.lineAb, record("c1", "ab"));
        showsTab(b, b.llLa, b.lineLa, record("c1", "la"));
        // After switching from the ab tab to the la tab, only la's indicator stays visible, so the
        // indicators are exclusive.
        assertEquals(View.INVISIBLE, b.lineAb.getVisibility());
        // A present record must not be in the list, so the la tab lists only rows in its own
        // state.
        assertNull(Screens.withText(b.recyclerview, record("c1", "at")));

        // The class name sits in the top bar, and its parent is the view that takes the click to
        // open the class popup.
        View title = Screens.withText(screen.findViewById(R.id.top_bar), "会计基础一班");
        ((View) title.getParent()).performClick();
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup content is measured at 720 wide and up to 1200 high and then laid out by hand,
        // so its RecyclerView has rows in place before one is tapped.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 720, content.getMeasuredHeight());
        // Row 1 is the second class in the popup's list.
        Screens.tapRow(Screens.find(content, RecyclerView.class), 1);
        // The wait also needs the statistics to be shown and the present tab to be reselected, so
        // it ends only after the reload for the picked class.
        Wait.until("the second class's counts", () -> b.llStatistics.getVisibility() == View.VISIBLE
                && b.lineAt.getVisibility() == View.VISIBLE && "(1次)".equals(b.tvAt.getText().toString()));
        assertCounts(b, "c2");
        // The le tab's indicator changes at once on the click, with no wait for the server.
        b.llLe.performClick();
        assertEquals(View.VISIBLE, b.lineLe.getVisibility());
        assertEquals(View.INVISIBLE, b.lineAt.getVisibility());
    }

    /** Picks a state tab: its indicator shows and, once the server answered, one of its records. */
    private void showsTab(final AttendanceActivityBinding b, View tab, View indicator, final String record) throws Exception {
        tab.performClick();
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // Whichever state tab is picked, the present tab's indicator is hidden.
        assertEquals(View.INVISIBLE, b.lineAt.getVisibility());
        Wait.until("the rows of the tab", () -> {
            // Moves the main looper on 20 ms on each poll, so delayed posts such as a list refresh
            // can run between the checks.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return Screens.withText(b.recyclerview, record) != null;
        });
    }

    /**
     * The h1600dp qualifier gives a tall screen, so the attendance message is laid out in the main
     * screen's list and can be found there.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void attendanceMessageOpensTheRecordsAndMarksItRead() throws Exception {
        final MainActivity main = Session.main("student01", "123456");
        Wait.until("the attendance message", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return Screens.withText(main.getWindow().getDecorView(), "你的考勤状态为：迟到") != null;
        });
        // Screens.up climbs from the message text to the ancestor tagged with a MessageInfo, which
        // is the view that handles the tap.
        Screens.up(Screens.withText(main.getWindow().getDecorView(), "你的考勤状态为：迟到"), v -> v.getTag() instanceof MessageInfo).performClick();
        AttendanceActivity screen = Screens.next(AttendanceActivity.class);
        final AttendanceActivityBinding b = (AttendanceActivityBinding) screen.getContentViewBinding();
        // The wait also needs message m8 in the store's messages table to have the state "r", so
        // the test checks that opening the screen marked the message as read on the server.
        Wait.until("the counts and the read mark", () -> b.tvAt.getText().toString().startsWith("(")
                && "r".equals(record("messages", "messageId", "m8").get("state").getAsString()));
        assertCounts(b, "c1");
    }

    private AttendanceActivity open() throws Exception {
        // Logs in and taps the attendance entry on the Mine tab.
        Screens.tapMine(Session.main("student01", "123456"), R.id.ll_attendance);
        return Screens.next(AttendanceActivity.class);
    }

    private void assertCounts(AttendanceActivityBinding b, String classId) {
        // The counts per state are kept in the order at, ab, la, le, which matches the labels
        // below. A state outside these four would give indexOf -1 and throw.
        int[] n = new int[4];
        String[] states = {"at", "ab", "la", "le"};
        for (JsonElement e : server.getStore().table("attendance")) {
            JsonObject a = e.getAsJsonObject();
            // Only user 10001's records in the given class are counted.
            if (a.get("userId").getAsLong() == 10001 && classId.equals(a.get("teachingClassId").getAsString())) {
                n[java.util.Arrays.asList(states).indexOf(a.get("state").getAsString())]++;
            }
        }
        int all = n[0] + n[1] + n[2] + n[3];
        assertEquals("(" + n[0] + "次)", b.tvAt.getText().toString());
        assertEquals("(" + n[1] + "次)", b.tvAb.getText().toString());
        assertEquals("(" + n[2] + "次)", b.tvLa.getText().toString());
        assertEquals("(" + n[3] + "次)", b.tvLe.getText().toString());
        // The total is the sum of all four states.
        assertEquals(String.valueOf(all), b.tvAttendanceCount.getText().toString());
        // The rate counts present and late as attended. For example, 3 at, 1 ab, 1 la and 0 le
        // give a total of 5 and round(100 × 4 / 5) = 80%.
        assertEquals(Math.round(100.0 * (n[0] + n[2]) / all) + "%", b.tvAttendanceRate.getText().toString());
    }

    /** The name of one of the student's records of the class in that state. */
    private String record(String classId, String state) {
        // Returns the attName of the first record that matches. If the seed has no record in that
        // state, an AssertionError fails the test with a message instead of a null being searched
        // for.
        for (JsonElement e : server.getStore().table("attendance")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsLong() == 10001 && classId.equals(a.get("teachingClassId").getAsString())
                    && state.equals(a.get("state").getAsString())) {
                return a.get("attName").getAsString();
            }
        }
        throw new AssertionError("no " + state + " record in " + classId);
    }
}
