package com.zaltano.acc369school.ui.curriculumTable;

import android.app.Application;
import android.content.Intent;

import com.zaltano.acc369school.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.Server;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The timetable tab: the week's lessons from the server in their day columns, removed ones hidden, a tap opens the lesson. */
@RunWith(RobolectricTestRunner.class)
public class CurriculumTableFragmentTest {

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
    public void weekShowsLessonsByDayWithRemovedOnesHidden() throws Exception {
        MainActivity main = Session.main("student01", "123456");
        main.selectTab(1);
        final MainActivity screen = main;
        Wait.until("the lessons", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                CurriculumTableFragment t = (CurriculumTableFragment) screen.getSupportFragmentManager().findFragmentByTag("1");
                return t != null && t.tuesdayFrame != null && t.tuesdayFrame.getChildCount() > 0;
            }
        });
        CurriculumTableFragment table = (CurriculumTableFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        assertEquals(1, table.tuesdayFrame.getChildCount());
        assertEquals(3, table.thursdayFrame.getChildCount());
        assertEquals(0, table.saturdayFrame.getChildCount());
        assertEquals(0, table.mondayFrame.getChildCount());
        table.tuesdayFrame.getChildAt(0).performClick();
        Intent lesson = shadowOf(app).getNextStartedActivity();
        assertEquals(LessonInfoActivity.class.getName(), lesson.getComponent().getClassName());
    }
}
