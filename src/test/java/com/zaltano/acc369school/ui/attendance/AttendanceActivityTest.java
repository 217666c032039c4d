package com.zaltano.acc369school.ui.attendance;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.databinding2.AttendanceActivityBinding;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import server.Server;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Attendance from the Mine tab: the student's counts by state and the rate, as the server counted them. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    private Server server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new Server(0).start();
        System.setProperty("acc369.server", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void recordsShowCountsByStateAndRate() throws Exception {
        final AttendanceActivityBinding b = (AttendanceActivityBinding) open().getContentViewBinding();
        Wait.until("the counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return b.tvAt.getText().toString().startsWith("(");
            }
        });
        assertCounts(b, "c1");
    }

    @Test
    public void stateTabAndClassPopupReloadFromTheServer() throws Exception {
        AttendanceActivity screen = open();
        final AttendanceActivityBinding b = (AttendanceActivityBinding) screen.getContentViewBinding();
        Wait.until("the counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return b.tvAt.getText().toString().startsWith("(");
            }
        });
        showsTab(b, b.llAb, b.lineAb, record("c1", "ab"));
        showsTab(b, b.llLa, b.lineLa, record("c1", "la"));
        assertEquals(View.INVISIBLE, b.lineAb.getVisibility());
        assertFalse(contains(b.recyclerview, record("c1", "at")));

        View title = find(screen.findViewById(R.id.top_bar), "会计基础一班");
        ((View) title.getParent()).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 720, content.getMeasuredHeight());
        RecyclerView list = (RecyclerView) first(content, RecyclerView.class);
        View second = list.getChildAt(1);
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Wait.until("the second class's counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return b.llStatistics.getVisibility() == View.VISIBLE && b.lineAt.getVisibility() == View.VISIBLE
                        && "(1次)".equals(b.tvAt.getText().toString());
            }
        });
        assertCounts(b, "c2");
        b.llLe.performClick();
        assertEquals(View.VISIBLE, b.lineLe.getVisibility());
        assertEquals(View.INVISIBLE, b.lineAt.getVisibility());
    }

    /** Picks a state tab: its indicator shows and, once the server answered, one of its records. */
    private void showsTab(final AttendanceActivityBinding b, View tab, View indicator, final String record) throws Exception {
        tab.performClick();
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(View.INVISIBLE, b.lineAt.getVisibility());
        Wait.until("the rows of the tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                return contains(b.recyclerview, record);
            }
        });
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void attendanceMessageOpensTheRecordsAndMarksItRead() throws Exception {
        final MainActivity main = Session.main("student01", "123456");
        Wait.until("the attendance message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                return find(main.getWindow().getDecorView(), "你的考勤状态为：迟到") != null;
            }
        });
        View row = find(main.getWindow().getDecorView(), "你的考勤状态为：迟到");
        while (!(row.getTag() instanceof com.zaltano.acc369common.model.bean.MessageInfo)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), next.getComponent().getClassName());
        AttendanceActivity screen = Robolectric.buildActivity(AttendanceActivity.class, next).setup().get();
        final AttendanceActivityBinding b = (AttendanceActivityBinding) screen.getContentViewBinding();
        Wait.until("the counts and the read mark", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return b.tvAt.getText().toString().startsWith("(") && "r".equals(message("m8").get("state").getAsString());
            }
        });
        assertCounts(b, "c1");
    }

    private JsonObject message(String id) {
        for (JsonElement e : server.getStore().table("messages")) {
            if (id.equals(e.getAsJsonObject().get("messageId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private AttendanceActivity open() throws Exception {
        MainActivity main = Session.main("student01", "123456");
        main.selectTab(main.fragmentClasses.length - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(main.fragmentClasses.length - 1));
        me.getView().findViewById(R.id.ll_attendance).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AttendanceActivity.class, next).setup().get();
    }

    private void assertCounts(AttendanceActivityBinding b, String classId) {
        int[] n = new int[4];
        String[] states = {"at", "ab", "la", "le"};
        for (JsonElement e : server.getStore().table("attendance")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsLong() == 10001 && classId.equals(a.get("teachingClassId").getAsString())) {
                n[java.util.Arrays.asList(states).indexOf(a.get("state").getAsString())]++;
            }
        }
        int all = n[0] + n[1] + n[2] + n[3];
        assertEquals("(" + n[0] + "次)", b.tvAt.getText().toString());
        assertEquals("(" + n[1] + "次)", b.tvAb.getText().toString());
        assertEquals("(" + n[2] + "次)", b.tvLa.getText().toString());
        assertEquals("(" + n[3] + "次)", b.tvLe.getText().toString());
        assertEquals(String.valueOf(all), b.tvAttendanceCount.getText().toString());
        assertEquals(Math.round(100.0 * (n[0] + n[2]) / all) + "%", b.tvAttendanceRate.getText().toString());
    }

    /** The name of one of the student's records of the class in that state. */
    private String record(String classId, String state) {
        for (JsonElement e : server.getStore().table("attendance")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsLong() == 10001 && classId.equals(a.get("teachingClassId").getAsString())
                    && state.equals(a.get("state").getAsString())) {
                return a.get("attName").getAsString();
            }
        }
        throw new AssertionError("no " + state + " record in " + classId);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
