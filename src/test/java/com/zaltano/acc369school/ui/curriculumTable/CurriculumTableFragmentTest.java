/*
 * Tests the timetable fragment on MainActivity's tab 1 by measuring its views instead of their
 * look. The checks cover child counts in the per-day frames, section row heights and each lesson's
 * top margin. openTimetable logs in, selects the tab and waits until the fragment tagged "1" has
 * drawn a lesson in its Tuesday frame, which also sets table for the helpers. Tests that edit the
 * store's scheduleTemplate or lessons tables must do so before calling openTimetable. Week swipes
 * are faked with a DOWN, MOVE, UP sequence on contentFrame, followed by idling the looper.
 */
package com.zaltano.acc369school.ui.curriculumTable;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.framework.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Screens;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timetable tab: the week's lessons from the server by day, removed ones hidden, week header and swiping, taps. */
@RunWith(RobolectricTestRunner.class)
public class CurriculumTableFragmentTest extends ServerTest {

    /**
     * The weekday labels of the header, Monday first, which dateUnder looks up by their text.
     */
    private static final String[] DAYS = {"一", "二", "三", "四", "五", "六", "日"};
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private CurriculumTableFragment table;

    private void openTimetable() throws Exception {
        main = Session.main("student01", "123456");
        main.selectTab(1);
        Wait.until("the lessons", () -> {
            // The fragment is looked up again on every poll because it may not be attached yet on
            // the first check. A child in the Tuesday frame shows the lessons were drawn.
            table = (CurriculumTableFragment) main.getSupportFragmentManager().findFragmentByTag("1");
            return table != null && table.tuesdayFrame != null && table.tuesdayFrame.getChildCount() > 0;
        });
    }

    @Test
    public void weekShowsLessonsByDayWithRemovedOnesHidden() throws Exception {
        openTimetable();
        // This week has one lesson on Tuesday, three on Thursday, and none on Monday or Saturday,
        // because the Saturday lesson is removed this week.
        assertEquals(1, table.tuesdayFrame.getChildCount());
        assertEquals(3, table.thursdayFrame.getChildCount());
        assertEquals(0, table.saturdayFrame.getChildCount());
        assertEquals(0, table.mondayFrame.getChildCount());
        // With a template, the first section row is labelled with lesson_sequence formatted with
        // 1.
        assertEquals(String.format(app.getString(R.string.lesson_sequence), 1),
                ((TextView) table.sectionLayout.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        // The top margin is the slot index times the slot height plus a 2 dp gap. The class's
        // Thursday lesson is in slot 2, so 60 px slots and a 4 px gap would give 124.
        assertEquals(2 * slot() + gap(), top(lessonOf(table.thursdayFrame, "会计基础一班")));
        // Tapping a single lesson opens its info screen, which shows the class name.
        table.tuesdayFrame.getChildAt(0).performClick();
        LessonInfoActivity info = Screens.next(LessonInfoActivity.class);
        assertNotNull(Screens.withText(info.getWindow().getDecorView(), "会计基础一班"));
    }

    @Test
    public void withoutATemplateLessonsArePlacedByTheirHours() throws Exception {
        // Removes the first row until the table is empty, so no template is left.
        while (server.getStore().table("scheduleTemplate").size() > 0) {
            server.getStore().table("scheduleTemplate").remove(0);
        }
        openTimetable();
        // Without a template, the rows are labelled by hour and the grid starts at 06:00.
        assertEquals("06:00", ((TextView) table.sectionLayout.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        // 10:00 is four hours below the grid's 06:00 start.
        assertEquals(4 * slot() + gap(), top(lessonOf(table.thursdayFrame, "会计基础一班")));
    }

    private int slot() {
        // The slot height comes from the first section row. The positive check guards against a
        // MATCH_PARENT or WRAP_CONTENT value, which would make the margin sums meaningless.
        int slot = table.sectionLayout.getChildAt(0).getLayoutParams().height;
        assertTrue(slot > 0);
        return slot;
    }

    private int gap() {
        // Converts 2 dp to pixels for the app's display.
        return com.zaltano.framework.util.NetworkUtils.dp2px(app, 2);
    }

    private static int top(View lesson) {
        return ((ViewGroup.MarginLayoutParams) lesson.getLayoutParams()).topMargin;
    }

    private static View lessonOf(ViewGroup day, String name) {
        for (int i = 0; i < day.getChildCount(); i++) {
            // Every child of a day frame is expected to be a TextView that holds the class name.
            if (((TextView) day.getChildAt(i)).getText().toString().equals(name)) {
                return day.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not shown");
    }

    @Test
    public void headerDatesFollowTheWeekSwipingShowsTheNextAndBackToThisWeekReturns() throws Exception {
        openTimetable();
        for (int i = 0; i < 7; i++) {
            // Each header column must show the date that DateUtils.getDayTime(i) gives, formatted
            // as MM-dd. The day label serves as the assertion message.
            assertEquals(DAYS[i], DateUtils.formatDate(DateUtils.getDayTime(i), "MM-dd"), dateUnder(DAYS[i]));
        }
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t and move left from x 600 to x 100. The test
        // expects that swipe to show the next week.
        table.contentFrame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
        table.contentFrame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, 300, 0));
        table.contentFrame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the swipe, the Monday column shows day offset 7, which is a week on. That week has
        // lessons on both Saturday and Tuesday.
        assertEquals(DateUtils.formatDate(DateUtils.getDayTime(7), "MM-dd"), dateUnder("一"));
        assertEquals(1, table.saturdayFrame.getChildCount());
        assertEquals(1, table.tuesdayFrame.getChildCount());
        // The back-to-this-week button puts the Monday column back at offset 0.
        Screens.text(main.getWindow().getDecorView(), app.getString(R.string.goto_current_week)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DateUtils.formatDate(DateUtils.getDayTime(0), "MM-dd"), dateUnder("一"));
    }

    @Test
    public void overlappingLessonsOpenTheSelector() throws Exception {
        openTimetable();
        View overlapping = null;
        // Keeps the last Thursday lesson whose text contains the second class. If there is none,
        // overlapping stays null and the click fails.
        for (int i = 0; i < table.thursdayFrame.getChildCount(); i++) {
            if (((TextView) table.thursdayFrame.getChildAt(i)).getText().toString().contains("财经法规二班")) {
                overlapping = table.thursdayFrame.getChildAt(i);
            }
        }
        overlapping.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The selector is found by its tag in the platform fragment manager, not in the support
        // one.
        assertNotNull(main.getFragmentManager().findFragmentByTag("CurriculumTableFragment"));
    }

    @Test
    public void lessonsOverlappingOnlyInTheShownWeekOpenTheSelector() throws Exception {
        // A copy of the Saturday lesson, which is removed this week only, starting next week.
        com.google.gson.JsonObject late = server.getStore().table("lessons").get(4).getAsJsonObject().deepCopy();
        // The copy gets a new curriculumTableId so it counts as a separate lesson, and it starts
        // at day offset 7, so it shares the Saturday slot only from next week on.
        late.addProperty("curriculumTableId", "ct9");
        late.addProperty("cycleStartTime", DateUtils.getDayTime(7));
        server.getStore().table("lessons").add(late);
        openTimetable();
        long t = SystemClock.uptimeMillis();
        table.contentFrame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
        table.contentFrame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, 300, 0));
        table.contentFrame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Next week's Saturday shows both the original lesson and its copy, and tapping the copy
        // must open the selector.
        assertEquals(2, table.saturdayFrame.getChildCount());
        table.saturdayFrame.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getFragmentManager().findFragmentByTag("CurriculumTableFragment"));
    }

    /** The date shown under a weekday label of the header. */
    private String dateUnder(String day) {
        // Finds the weekday label within the fragment's view. Child 1 of the label's column holds
        // the date.
        TextView label = Screens.withText(table.getView(), day);
        LinearLayout column = (LinearLayout) label.getParent();
        return ((TextView) column.getChildAt(1)).getText().toString();
    }
}
