/*
 * Opens class c1's file list on a tall screen and clicks rows by file name. An image row starts
 * PreviewImageActivity with imageUrl, a PDF row starts YsWebViewActivity with url, and a text file
 * starts nothing and only shows a toast.
 */
package com.zaltano.acc369common.ui.previewFile;

import android.content.Intent;

import com.zaltano.acc369common.ui.base.YsWebViewActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.previewImage.PreviewImageActivity;
import com.zaltano.acc369school.ui.resource.ClassFileListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testutil.Screens;
import testutil.Session;
import testutil.StudentTest;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PreviewFileTest extends StudentTest {
    private ClassFileListActivity files;

    @Before
    public void setUp() throws Exception {
        files = Screens.start(ClassFileListActivity.class, "classBean", Session.loadClass("c1"));
        // The text file's row appearing marks the list as loaded.
        Screens.waitForText(files, "课程说明.txt");
    }

    @Test
    public void filesOpenByType() throws Exception {
        Intent image = open("会计科目表.png");
        assertEquals(PreviewImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "/files/accounts.png", image.getStringExtra("imageUrl"));

        Intent pdf = open("会计基础讲义.pdf");
        assertEquals(YsWebViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "/files/lecture.pdf", pdf.getStringExtra("url"));

        Screens.row(files, "课程说明.txt", R.id.rl_item).performClick();
        // The text file is checked last, through its toast, because it starts no activity for
        // open() to wait on.
        assertEquals(files.getString(R.string.no_support_online_see), ShadowToast.getTextOfLatestToast());
    }

    private Intent open(String name) throws Exception {
        // Waits until an activity has been queued, then takes it with getNextStartedActivity, so
        // the next open() sees only its own start.
        Screens.row(files, name, R.id.rl_item).performClick();
        Wait.until(name + " opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
