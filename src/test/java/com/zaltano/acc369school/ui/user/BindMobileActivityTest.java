/*
 * Checks that a user without a mobile, after logging in, is sent to BindMobileActivity marked as
 * coming from login, and that binding there leads to the main screen. The inherited bindMobile
 * helper submits the number with the server's SMS code. The result is checked both in the local
 * session and in the server's user record.
 */
package com.zaltano.acc369school.ui.user;

import android.app.Application;
import android.content.Intent;

import com.zaltano.acc369school.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.UserSession;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user with no mobile binds one after login, with the SMS code the server sent, and then reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest extends ServerTest {

    /**
     * Used to read the application's started-activity queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginWithoutMobileBindsOneThenOpensMain() throws Exception {
        // Session.login returns the intent of the screen opened after login, which here is the
        // bind screen.
        Intent bind = Session.login("student03", "123456");
        assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("fromLogin", false));
        BindMobileActivity screen = Robolectric.buildActivity(BindMobileActivity.class, bind).setup().get();
        bindMobile(screen, "13700000003");
        // The wait peeks so that the intent stays queued for the assertion that takes it.
        Wait.until("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The bound number is checked both in the local session and on the server's user record.
        assertEquals("13700000003", UserSession.getInstance(app).getMobile());
        assertEquals("13700000003", record("users", "loginName", "student03").get("mobile").getAsString());
    }
}
