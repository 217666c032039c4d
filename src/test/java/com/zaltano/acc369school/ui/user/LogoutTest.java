/*
 * Checks the two ways of leaving the app from a logged-in main screen, which the Before method
 * opens for student01. Logging out goes from the Mine tab's user row to the profile, then through
 * a confirm dialog. It ends at the login screen with the session cleared and main finishing. Exit
 * takes two back presses on main, the first only showing a toast.
 */
package com.zaltano.acc369school.ui.user;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import session.UserSession;
import testutil.Screens;
import testutil.ServerTest;
import testutil.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaving: log out from the profile, and exit by pressing back twice on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends ServerTest {

    /**
     * Used to read started activities, the session and strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The logged-in main screen from logIn, shared by both tests.
     */
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = Session.main("student01", "123456");
    }

    @Test
    public void logoutClearsTheSessionAndShowsLogin() throws Exception {
        Screens.tapMine(main, R.id.rl_user);
        // The Mine tab's user row starts the profile, which is built from that queued intent.
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.ll_logout).performClick();
        // Idling lets the confirm dialog show, and btn_right confirms the logout.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.getInstance(app).isLoggedIn());
        // Logout also finishes the main screen, not only the profile.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        // The first back only shows the exit toast. The second, with no looper time between,
        // finishes main.
        main.onBackPressed();
        assertEquals(app.getString(R.string.exit_acc369_school), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
