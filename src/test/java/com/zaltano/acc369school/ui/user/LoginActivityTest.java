/*
 * Checks the login screen's saved-account popup and the token login run at start. Earlier logins
 * through Session.login leave saved accounts and a stored token on the server, which these tests
 * rely on. start builds WelcomeActivity and steps the main looper until it starts a screen. The
 * tokens test sets every stored token's expiry to the past, so the same start leads to the login
 * screen.
 */
package com.zaltano.acc369school.ui.user;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.databinding2.LoginBinding;

import com.google.gson.JsonElement;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import session.UserSession;
import testutil.Screens;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved accounts of the login screen, and the token login at start (valid and expired). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    /**
     * Used to read started activities, the session and strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savedAccountsPopupListsPicksAndRemoves() throws Exception {
        // Two logins leave two saved accounts, and the account field is prefilled with the latest,
        // student02.
        Session.login("student01", "123456");
        Session.login("student02", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding b = login.getContentViewBinding();
        assertEquals("student02", b.accountEdit.getText().toString());
        Screens.tapIcon(login.findViewById(R.id.iv_show));
        PopupWindow popup = Screens.popup();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_list);
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        // The popup's order is not relied on: the test picks whichever position holds student01.
        int first = "student01".equals(list.getItemAtPosition(0)) ? 0 : 1;
        shadowOf(list).performItemClick(first);
        // Idling runs posted work so the field is filled and the popup dismissed before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("student01", b.accountEdit.getText().toString());
        assertTrue(!popup.isShowing());

        login.findViewById(R.id.iv_show).performClick();
        list = (ListView) Screens.popup().getContentView().findViewById(R.id.lv_list);
        shadowOf(list).populateItems();
        // Each row has its own delete icon, and deleting the first saved account leaves one.
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, list.getCount());
    }

    @Test
    public void storedTokenLogsInAtStartAndOpensMainOnce() throws Exception {
        Session.login("student01", "123456");
        Intent next = start();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Two more seconds of looper time start nothing else, so main is opened only once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("student01", UserSession.getInstance(app).getLoginAccount());
    }

    @Test
    public void expiredTokenSendsTheUserToLogin() throws Exception {
        Session.login("student01", "123456");
        for (JsonElement t : server.getStore().table("tokens")) {
            // An expiry of 1 makes every stored token count as expired.
            t.getAsJsonObject().addProperty("expireTime", 1L);
        }
        Intent next = start();
        assertEquals(app.getString(R.string.session_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginWithNoFieldFocusedOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding b = (LoginBinding) login.getContentViewBinding();
        // Text is set without focusing either field before login is tapped.
        b.accountEdit.setText("student01");
        b.passwordEdit.setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        Wait.until("the login reply", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the launcher screen and returns the first screen it opens. */
    private Intent start() throws Exception {
        // Builds the launcher screen only to let it run its start logic; the test reads the intent
        // it starts, not the screen itself.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Wait.until("the start to move on", () -> {
            // Each round advances the looper by 100 ms, since the start does not move on right
            // away.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        return shadowOf(app).getNextStartedActivity();
    }
}
