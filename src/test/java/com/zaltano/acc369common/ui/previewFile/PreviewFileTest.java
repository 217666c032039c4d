package com.zaltano.acc369common.ui.previewFile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.base.YsWebViewActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.previewImage.PreviewImageActivity;
import com.zaltano.acc369school.ui.resource.ClassFileListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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
public class PreviewFileTest {
    private Server server;
    private ClassFileListActivity files;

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassFileListActivity.class).putExtra("classBean", c1);
        files = Robolectric.buildActivity(ClassFileListActivity.class, intent).setup().get();
        waitForText(files, "课程说明.txt");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void filesOpenByType() throws Exception {
        Intent image = open("会计科目表.png");
        assertEquals(PreviewImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "/files/accounts.png", image.getStringExtra("imageUrl"));

        Intent pdf = open("会计基础讲义.pdf");
        assertEquals(YsWebViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "/files/lecture.pdf", pdf.getStringExtra("url"));

        row(files, "课程说明.txt").performClick();
        assertEquals(files.getString(R.string.no_support_online_see), ShadowToast.getTextOfLatestToast());
    }

    private Intent open(String name) throws Exception {
        row(files, name).performClick();
        Wait.until(name + " opened", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static View row(Activity a, String text) {
        View v = textView(a.getWindow().getDecorView(), text);
        while (v.getId() != R.id.rl_item) {
            v = (View) v.getParent();
        }
        return v;
    }

    static TextView textView(View v, String text) {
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
