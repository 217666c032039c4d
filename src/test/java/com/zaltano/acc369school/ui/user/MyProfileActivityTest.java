/*
 * Checks the profile screen reached from the Mine tab against the test server. Before each test,
 * student01 is logged in and the profile is opened. Each test edits one row and checks the effect
 * on the server's store, on UserSession, and on the shown rows, waiting for each asynchronous
 * reply. The version tests alter the store's private data through reflection so the server reports
 * a newer version. Helpers open a row's screen, test a row's text, submit the password form, and
 * read student01's user record.
 */
package com.zaltano.acc369school.ui.user;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.databinding2.ActivityUpdateNameBinding;
import app.databinding2.FeedbackBinding;
import app.databinding2.UpdatePasswordBinding;

import com.google.gson.JsonObject;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.framework.download.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile reached from the Mine tab: name, sex, password, feedback and the version check, each against the server. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest extends ServerTest {

    /**
     * Used for the session, strings, permissions and started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private MyProfileActivity profile;

    @Before
    public void openProfile() throws Exception {
        main = Session.main("student01", "123456");
        Screens.tapMine(main, R.id.rl_user);
        // The profile is built from the intent queued by the Mine tab's user row and shared by the
        // tests.
        profile = Screens.next(MyProfileActivity.class);
    }

    @Test
    public void eachRowShowsWhatItsLabelNames() {
        assertTrue(shows(R.id.ll_name, "张小明"));
        assertTrue(shows(R.id.ll_sex, "男"));
        assertTrue(shows(R.id.ll_phone, "13800000001"));
        // The account row has no id used here, so it is found by its label and its parent is
        // checked for the login name.
        TextView account = Screens.withText(profile.getWindow().getDecorView(), "账号");
        assertTrue(account != null && Screens.shows((View) account.getParent(), "student01"));
        assertTrue(shows(R.id.ll_logout, "退出登录"));
    }

    @Test
    public void phoneRowBindsAMobileAndThenShowsIt() throws Exception {
        // student03 has none: skips binding at login, then binds one from the profile's 手机号 row.
        BindMobileActivity skip = Robolectric.buildActivity(BindMobileActivity.class, Session.login("student03", "123456")).setup().get();
        // tv_right skips binding, which opens the main screen without a mobile.
        skip.findViewById(R.id.tv_right).performClick();
        Screens.tapMine(Screens.opened(MainActivity.class), R.id.rl_user);
        profile = Screens.next(MyProfileActivity.class);
        // With no mobile bound, the phone row opens BindMobileActivity.
        Screens.click(profile.findViewById(R.id.ll_phone));
        BindMobileActivity bind = Screens.next(BindMobileActivity.class);
        bindMobile(bind, "13700000003");
        Wait.until("the binding", bind::isFinishing);
        assertTrue(shows(R.id.ll_phone, "13700000003"));
    }

    @Test
    public void editNameRenamesOnTheServerAndRefusesEmpty() throws Exception {
        final UpdateNameActivity screen = open(R.id.ll_name, UpdateNameActivity.class);
        ActivityUpdateNameBinding b = screen.getContentViewBinding();
        b.nameInput.setText("");
        // An empty name disables submit.
        assertFalse(b.submitButton.isEnabled());
        b.nameInput.setText("张大明");
        b.submitButton.performClick();
        Wait.until("the rename", screen::isFinishing);
        // The rename is checked on the server, in the session, on the profile row and, after going
        // back, on the Mine tab.
        assertEquals("张大明", user().get("nickname").getAsString());
        assertEquals("张大明", UserSession.getInstance(app).getUserName());
        Wait.until("the new name on the profile", () -> shows(R.id.ll_name, "张大明"));
        profile.onBackPressed();
        View mine = Screens.mine(main);
        Wait.until("the new name on the Mine tab", () -> Screens.shows(mine, "张大明"));
    }

    @Test
    public void sexChoiceIsStoredOnTheServer() throws Exception {
        profile.findViewById(R.id.ll_sex).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Item 1 of the sex dialog stores "f", and the row then shows the matching label.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Wait.until("the sex update", () -> "f".equals(UserSession.getInstance(app).getSex()));
        assertEquals("f", user().get("sex").getAsString());
        Wait.until("女 on the sex row", () -> shows(R.id.ll_sex, "女"));
    }

    @Test
    public void changePasswordChecksOldAndConfirmation() throws Exception {
        UpdatePasswordActivity screen = open(R.id.ll_reset_password, UpdatePasswordActivity.class);
        UpdatePasswordBinding b = screen.getContentViewBinding();
        // Each submit returns the newest toast: a wrong old password, then a mismatched
        // confirmation, then success.
        assertEquals("原密码错误", submitPassword(b, "000000", "pw7777", "pw7777"));
        assertEquals("密码输入不一致", submitPassword(b, "123456", "pw7777", "pw8888"));
        assertEquals("密码修改成功", submitPassword(b, "123456", "pw7777", "pw7777"));
        // After the change, the old password no longer logs in and the new one does.
        assertNull(Session.login("student01", "123456"));
        assertNotNull(Session.login("student01", "pw7777"));
    }

    @Test
    public void feedbackIsStoredAndEmptyRefused() throws Exception {
        final SettingFeedBackActivity screen = open(R.id.ll_feedback, SettingFeedBackActivity.class);
        FeedbackBinding b = screen.getContentViewBinding();
        // Submitting empty feedback only shows a toast.
        b.submitButton.performClick();
        assertEquals(app.getString(R.string.feedback_no_null), ShadowToast.getTextOfLatestToast());
        b.feedbackEdit.setText("课表能否显示教室");
        b.submitButton.performClick();
        Wait.until("the feedback", screen::isFinishing);
        // The newest feedback record is the last in the table, stored for user 10001, the same
        // user as user().
        JsonObject stored = server.getStore().table("feedbacks").get(server.getStore().table("feedbacks").size() - 1).getAsJsonObject();
        assertEquals("课表能否显示教室", stored.get("content").getAsString());
        assertEquals(10001, stored.get("userId").getAsLong());
    }

    @Test
    public void manualVersionCheckSaysLatest() throws Exception {
        profile.findViewById(R.id.ll_check_version).performClick();
        Wait.until("the version reply", () -> "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newerVersionOnTheServerOffersTheDownload() throws Exception {
        // The store keeps its data in a private field, so reflection sets a higher versionName on
        // the version entry.
        Field data = Store.class.getDeclaredField("data");
        data.setAccessible(true);
        ((JsonObject) data.get(server.getStore())).getAsJsonObject("version").addProperty("versionName", "1.3.0");
        // The storage permission is granted first, so confirming the dialog can start the download
        // service.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.ll_check_version).performClick();
        Screens.dialogView(R.id.tv_right).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The download URL is the server's base URL joined to the stored file path.
        assertEquals(server.getBaseUrl() + "/files/school-1.2.0.apk", download.getStringExtra("downloadUrl"));
    }

    /**
     * Fills all three fields, clicks submit, and waits until the toast count grows, so the
     * returned text is the reply to this click.
     */
    private String submitPassword(UpdatePasswordBinding b, String old, String pwd, String confirm) throws Exception {
        b.oldPasswordEdit.setText(old);
        b.newPasswordEdit.setText(pwd);
        b.confirmPasswordEdit.setText(confirm);
        final int toasts = ShadowToast.shownToastCount();
        b.submitButton.performClick();
        Wait.until("the password reply", () -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Clicks a profile row and returns the activity it started.
     */
    private <T extends android.app.Activity> T open(int row, Class<T> type) {
        profile.findViewById(row).performClick();
        return Screens.next(type);
    }

    /** Whether the profile's row with the id shows the text. */
    private boolean shows(int row, String text) {
        return Screens.shows(profile.findViewById(row), text);
    }

    /**
     * student01's record in the server's users table, looked up by userId 10001.
     */
    private JsonObject user() {
        return record("users", "userId", "10001");
    }
}
