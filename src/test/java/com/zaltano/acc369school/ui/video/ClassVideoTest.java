/*
 * Checks the class video list for class c1 against the server on a screen of 360 by 1200 dp. A
 * plain video row must hand the player the file URL the server gave, and a course row must start
 * VideoCourseActivity, which then loads its chapter titles.
 */
package com.zaltano.acc369school.ui.video;

import android.content.Intent;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.resource.ClassVideoListActivity;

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

import testutil.Screens;
import testutil.Session;
import testutil.StudentTest;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ClassVideoTest extends StudentTest {
    private ClassVideoListActivity list;

    @Before
    public void setUp() throws Exception {
        // The list is started with the class loaded from the server under the classBean extra, and
        // each test begins only once the video row has been drawn.
        list = Screens.start(ClassVideoListActivity.class, "classBean", Session.loadClass("c1"));
        Screens.waitForText(list, "借贷记账法微课");
    }

    @Test
    public void videoPlaysTheUrlTheServerGives() throws Exception {
        final List<DataSource> played = new ArrayList<>();
        // Robolectric calls the provider with each data source a player is given; recording it
        // lets the test see the URL, and the answer gives the shadow player a media info for that
        // source.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                played.add(source);
                return new ShadowMediaPlayer.MediaInfo(300000, 0);
            }
        });
        Screens.row(list, "借贷记账法微课", R.id.rl_item).performClick();
        Wait.until("the player", () -> !played.isEmpty());
        assertEquals(DataSource.toDataSource(server.getBaseUrl() + "/files/v4.mp4"), played.get(0));
    }

    @Test
    public void videoCourseOpensItsVideoList() throws Exception {
        Screens.row(list, "会计基础精讲视频课", R.id.rl_item).performClick();
        // The row's click only records the intent; the screen is built from it so that its extras
        // reach VideoCourseActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoCourseActivity course = Robolectric.buildActivity(VideoCourseActivity.class, next).setup().get();
        Screens.waitForText(course, "1.2 会计的职能");
        Screens.waitForText(course, "2.1 六大会计要素");
    }
}
