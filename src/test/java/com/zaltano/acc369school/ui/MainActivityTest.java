/*
 * Runs the login path and the main screen against the test server that ServerTest provides.
 * Session.login returns the intent the login screen started, and that intent is then built into
 * MainActivity. Each check uses Wait.until to poll until the asynchronous server reply has shown
 * on screen. The class-join test calls InviteApi directly and then replays the add screen's
 * result, so MainActivity reloads its drawer. The upgrade test edits the server store's version
 * record through reflection before it starts WelcomeActivity.
 */
package com.zaltano.acc369school.ui;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zaltano.acc369common.data.network.InviteApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.Store;
import session.UserSession;
import testutil.Screens;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start path: log in on the login screen with a seeded account and reach MainActivity, each tab showing the user's data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    /**
     * Runs before every test here, so any test that needs frames to run must idle the main looper
     * itself.
     */
    @Before
    public void pauseFrames() {
        // The course tab's popup button asks for a new layout on every layout pass; frames run only when the test idles.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void loginReachesMainWithEachTabShowingTheUsersData() throws Exception {
        // A successful login returns the started intent, and the class-name check proves it leads
        // to MainActivity; a failed login returns null instead, as the last test shows.
        Intent next = Session.login("student01", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // There is one expected text per tab, in tab order. The length check ties the array to
        // fragmentClasses, so a tab that is added or removed fails here instead of going
        // unchecked.
        String[] expected = {"会计基础一班", "财经法规二班", "初级会计实务", "作业", "张小明"};
        assertEquals(expected.length, main.fragmentClasses.length);
        for (int i = 0; i < expected.length; i++) {
            main.selectTab(i);
            // The text is copied into a final local because the lambda below captures it.
            final String text = expected[i];
            Wait.until("tab " + i + " showing " + text, () -> Screens.shows(main, text));
        }
    }

    @Test
    public void aClassJoinedByCodeShowsInTheDrawerWhenTheAddScreenReturns() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, Session.login("student02", "abc123")).setup().get();
        // The account starts with one class. Waiting for that first load means the later count of
        // 2 can only come from the reload that follows the join.
        Wait.until("the class list", () -> main.getTeachingClasses().size() == 1);
        final boolean[] joined = {false};
        // The join skips the add screen, and the callback keeps the server's state flag. That flag
        // is polled because the reply arrives off the test's own call.
        InviteApi.getInstance().inviteToClass(main, new ResponseCallback<ResultStateInfo>() {
            @Override
            public void onSuccess(int tag, ResultStateInfo result) {
                joined[0] = result.result.state;
            }
        }, UserSession.getInstance().getToken(), "XYZ789");
        Wait.until("the join", () -> joined[0]);
        // AddTeachingClassActivity finishes with result 1 after a join.
        main.onActivityResult(1, 1, null);
        Wait.until("财经法规二班 in the drawer", () -> main.getTeachingClasses().size() == 2);
    }

    @Test
    public void aServerThatForcesTheUpgradeLeavesOnlyTheUpgradeButton() throws Exception {
        // The store keeps its JSON in a private field, so reflection is needed to reach the
        // version object that the version check reads.
        Field data = Store.class.getDeclaredField("data");
        data.setAccessible(true);
        JsonObject version = ((JsonObject) data.get(server.getStore())).getAsJsonObject("version");
        // With the latest and the minimum version set to the same value, the test expects the
        // upgrade to be forced: the force-upgrade view is shown and the later button is hidden.
        version.addProperty("versionName", "1.3.0");
        version.addProperty("minVersionName", "1.3.0");
        // A new process checks again (earlier tests here have checked already).
        CheckVersionActivity.shouldCheckVersion = true;
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // WelcomeActivity moves on to LoginActivity, and the upgrade dialog is looked for there.
        Screens.opened(LoginActivity.class);
        assertTrue(Screens.dialogView(R.id.tv_force_upgrade).isShown());
        assertFalse(Screens.dialogText("以后再说").isShown());
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreen() throws Exception {
        // A null result means no next screen was started, so the app stays on the login screen.
        assertNull(Session.login("student01", "654321"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
