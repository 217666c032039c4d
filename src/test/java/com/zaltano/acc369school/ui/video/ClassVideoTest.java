package com.zaltano.acc369school.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.resource.ClassVideoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.subject.UserManager;
import server.Server;
import subject.LaunchDataManager;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ClassVideoTest {
    private Server server;
    private ClassVideoListActivity list;

    @Before
    public void setUp() throws Exception {
        server = new Server(0).start();
        System.setProperty("acc369.server", server.getBaseUrl());
        Session.login("student01", "123456");
        LaunchDataManager.getInstance().start();
        Wait.until("the class list", new Callable<Boolean>() {
            public Boolean call() {
                return UserManager.getInstance().getTeachingClass("c1") != null;
            }
        });
        TeachingClassBean c1 = UserManager.getInstance().getTeachingClass("c1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassVideoListActivity.class).putExtra("classBean", c1);
        list = Robolectric.buildActivity(ClassVideoListActivity.class, intent).setup().get();
        waitForText(list, "借贷记账法微课");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void videoPlaysTheUrlTheServerGives() throws Exception {
        final List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                played.add(source);
                return new ShadowMediaPlayer.MediaInfo(300000, 0);
            }
        });
        row(list, "借贷记账法微课").performClick();
        Wait.until("the player", new Callable<Boolean>() {
            public Boolean call() {
                return !played.isEmpty();
            }
        });
        assertEquals(DataSource.toDataSource(server.getBaseUrl() + "/files/v4.mp4"), played.get(0));
    }

    @Test
    public void videoCourseOpensItsVideoList() throws Exception {
        row(list, "会计基础精讲视频课").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoCourseActivity course = Robolectric.buildActivity(VideoCourseActivity.class, next).setup().get();
        waitForText(course, "1.2 会计的职能");
        waitForText(course, "2.1 六大会计要素");
    }

    private static View row(Activity a, String text) {
        View v = textView(a.getWindow().getDecorView(), text);
        while (v.getId() != R.id.rl_item) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static TextView textView(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView r = textView(((ViewGroup) v).getChildAt(i), text);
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
                return textView(a.getWindow().getDecorView(), text) != null;
            }
        });
    }
}
