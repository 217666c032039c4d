package com.zaltano.acc369school.ui.attendance;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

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

import java.util.concurrent.Callable;

import server.Server;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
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
        MainActivity main = Session.main("student01", "123456");
        main.selectTab(main.fragmentClasses.length - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(main.fragmentClasses.length - 1));
        me.getView().findViewById(R.id.ll_attendance).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), next.getComponent().getClassName());
        AttendanceActivity screen = Robolectric.buildActivity(AttendanceActivity.class, next).setup().get();
        final AttendanceActivityBinding b = (AttendanceActivityBinding) screen.getContentViewBinding();
        Wait.until("the counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return b.tvAt.getText().length() > 0;
            }
        });
        int[] n = new int[4];
        String[] states = {"at", "ab", "la", "le"};
        for (JsonElement e : server.getStore().table("attendance")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsLong() == 10001 && "c1".equals(a.get("teachingClassId").getAsString())) {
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
}
