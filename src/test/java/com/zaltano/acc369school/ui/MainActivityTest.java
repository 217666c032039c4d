package com.zaltano.acc369school.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding2.LoginBinding;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.Server;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start path: log in on the login screen with a seeded account and reach MainActivity, each tab showing the user's data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Server server;

    @Before
    public void startServer() throws Exception {
        server = new Server(0).start();
        System.setProperty("acc369.server", server.getBaseUrl());
        // The course tab's popup button asks for a new layout on every layout pass; frames run only when the test idles.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginReachesMainWithEachTabShowingTheUsersData() throws Exception {
        Intent next = login("student01", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String[] expected = {"会计基础一班", "财经法规二班", "初级会计实务", "作业", "张小明"};
        assertEquals(expected.length, main.fragmentClasses.length);
        for (int i = 0; i < expected.length; i++) {
            main.selectTab(i);
            final String text = expected[i];
            Wait.until("tab " + i + " showing " + text, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return contains(main.getWindow().getDecorView(), text);
                }
            });
        }
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreen() throws Exception {
        assertNull(login("student01", "654321"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    private Intent login(String account, String password) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = (LoginBinding) login.getContentViewBinding();
        binding.accountEdit.setText(account);
        binding.passwordEdit.requestFocus();
        binding.passwordEdit.setText(password);
        shadowOf(login).setCurrentFocus(binding.passwordEdit);
        login.findViewById(R.id.bt_login).performClick();
        Wait.until("the login reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return shadowOf(app).getNextStartedActivity();
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
