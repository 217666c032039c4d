/*
 * Drives the register and forgot-password flows against the server that ServerTest starts. verify
 * types a mobile, asks for an SMS code, waits until the server's store holds that code and
 * confirms it. setPassword builds the reset-password screen from the intent that verify returned,
 * and next clicks a button and waits for either a started screen or a new toast. Each test then
 * checks the outcome through UserSession or a fresh Session.login, so a password change is proved
 * on the server and not only in the app.
 */
package com.zaltano.acc369school.ui.user;

import android.app.Application;
import android.content.Intent;

import app.databinding2.ActivityResetPasswordBinding;
import app.databinding2.VerifyMsgCodeBinding;

import com.zaltano.acc369school.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import session.UserSession;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register and forgot password: SMS code from the server, code check, the password screen, then login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerTest {

    /**
     * The Robolectric application, used for the UserSession lookups and by shadowOf in next to
     * read the screens the app started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registerWithSmsCodeCreatesTheAccountAndOpensMain() throws Exception {
        Intent reset = verify(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "13900001111", "r", null);
        assertTrue(reset.getBooleanExtra("isFromReg", false));
        // A matching password pair on the reset screen is expected to log in and open
        // MainActivity; logging out and logging in again afterwards proves the server kept the new
        // password.
        assertEquals(MainActivity.class.getName(), setPassword(reset, "pass99", "pass99").getComponent().getClassName());
        assertEquals("13900001111", UserSession.getInstance(app).getMobile());
        assertTrue(UserSession.getInstance(app).isLoggedIn());
        UserSession.getInstance(app).logout();
        assertNotNull(Session.login("13900001111", "pass99"));
    }

    @Test
    public void forgotPasswordSetsTheNewPasswordOnTheServer() throws Exception {
        Intent reset = verify(Robolectric.buildActivity(LoginForgetPasswordActivity.class).setup().get(), "13800000001", "p", null);
        // The forgot screen reaches the same reset screen but without the isFromReg flag; the test
        // expects that mobile to belong to student01, whose old password 123456 must then fail
        // with the error toast.
        assertFalse(reset.getBooleanExtra("isFromReg", false));
        assertEquals(MainActivity.class.getName(), setPassword(reset, "newpw1", "newpw1").getComponent().getClassName());
        assertNull(Session.login("student01", "123456"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(Session.login("student01", "newpw1"));
    }

    @Test
    public void malformedMobileCannotAskForACode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        VerifyMsgCodeBinding b = register.getContentViewBinding();
        // The button follows the text: empty and the 10-digit 1390000111 keep it disabled, and
        // only the 11-digit 13900001111 enables it.
        b.usernameEdit.setText("");
        assertFalse(b.sendMsgCodeButton.isEnabled());
        b.usernameEdit.setText("1390000111");
        assertFalse(b.sendMsgCodeButton.isEnabled());
        b.usernameEdit.setText("13900001111");
        assertTrue(b.sendMsgCodeButton.isEnabled());
    }

    @Test
    public void wrongCodeShowsTheErrorAndStays() throws Exception {
        // 000000x cannot equal the code the server stored, so next sees a toast instead of a
        // started screen and returns null.
        assertNull(verify(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "13900001111", "r", "000000x"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mismatchingConfirmationIsRefused() throws Exception {
        Intent reset = verify(Robolectric.buildActivity(LoginForgetPasswordActivity.class).setup().get(), "13800000001", "p", null);
        // With a different confirmation no screen starts, and the old password still logging in
        // shows the server's password is unchanged.
        assertNull(setPassword(reset, "newpw1", "newpw2"));
        assertNotNull(Session.login("student01", "123456"));
    }

    /** Asks for a code, types the one the server sent (or the given one) and returns the screen it opens. */
    private Intent verify(BaseVerifyMsgCodeActivity screen, final String mobile, final String type, String code) throws Exception {
        VerifyMsgCodeBinding b = screen.getContentViewBinding();
        b.usernameEdit.setText(mobile);
        b.sendMsgCodeButton.performClick();
        // The code is read from the server's store by mobile and the given type (r or p), so the
        // wait ends only once the request has reached the server.
        Wait.until("the SMS code", () -> server.getStore().smsCode(mobile, type) != null);
        // A null code means the server's own code is typed; any other value is typed as it is, to
        // test rejection.
        b.msgCodeEdit.setText(code == null ? server.getStore().smsCode(mobile, type) : code);
        return next(b.confirmButton);
    }

    private Intent setPassword(Intent reset, String password, String confirm) throws Exception {
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
        ActivityResetPasswordBinding b = screen.getContentViewBinding();
        b.newPasswordEditText.setText(password);
        b.confirmPasswordEditText.setText(confirm);
        return next(b.submitButton);
    }

    private Intent next(android.view.View button) throws Exception {
        // Counting toasts first keeps an older toast from ending the wait: with 1 shown before the
        // click, the wait ends at 2 or at a started screen.
        final int toasts = ShadowToast.shownToastCount();
        button.performClick();
        Wait.until("the reply", () -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        // Consumes the started intent; when only a toast came this is null, which the tests read
        // as staying on the screen.
        return shadowOf(app).getNextStartedActivity();
    }
}
