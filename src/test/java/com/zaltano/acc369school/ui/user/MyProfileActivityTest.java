package com.zaltano.acc369school.ui.user;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import app.databinding2.ActivityUpdateNameBinding;
import app.databinding2.FeedbackBinding;
import app.databinding2.UpdatePasswordBinding;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369school.R;
import com.zaltano.framework.download.DownloadService;
import com.zaltano.acc369school.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.Server;
import server.Store;
import session.UserSession;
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
public class MyProfileActivityTest {

    private Server server;
    private final Application app = RuntimeEnvironment.getApplication();
    private MyProfileActivity profile;

    @Before
    public void openProfile() throws Exception {
        server = new Server(0).start();
        System.setProperty("acc369.server", server.getBaseUrl());
        MainActivity main = Session.main("student01", "123456");
        main.selectTab(main.fragmentClasses.length - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(main.fragmentClasses.length - 1));
        me.getView().findViewById(R.id.rl_user).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyProfileActivity.class.getName(), next.getComponent().getClassName());
        profile = Robolectric.buildActivity(MyProfileActivity.class, next).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void profileShowsTheUserAndItsPhoneRowOpensBinding() {
        assertTrue(contains(profile.getWindow().getDecorView(), "张小明"));
        assertTrue(contains(profile.getWindow().getDecorView(), "13800000001"));
        BindMobileActivity bind = (BindMobileActivity) open(R.id.ll_phone, BindMobileActivity.class);
        assertFalse(bind.fromLogin);
    }

    @Test
    public void editNameRenamesOnTheServerAndRefusesEmpty() throws Exception {
        final UpdateNameActivity screen = (UpdateNameActivity) open(R.id.ll_name, UpdateNameActivity.class);
        ActivityUpdateNameBinding b = screen.getContentViewBinding();
        b.nameInput.setText("");
        assertFalse(b.submitButton.isEnabled());
        b.nameInput.setText("张大明");
        b.submitButton.performClick();
        Wait.until("the rename", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals("张大明", user(10001).get("nickname").getAsString());
        assertEquals("张大明", UserSession.getInstance(app).getUserName());
    }

    @Test
    public void sexChoiceIsStoredOnTheServer() throws Exception {
        profile.findViewById(R.id.ll_sex).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Wait.until("the sex update", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "f".equals(UserSession.getInstance(app).getSex());
            }
        });
        assertEquals("f", user(10001).get("sex").getAsString());
    }

    @Test
    public void changePasswordChecksOldAndConfirmation() throws Exception {
        UpdatePasswordActivity screen = (UpdatePasswordActivity) open(R.id.ll_reset_password, UpdatePasswordActivity.class);
        UpdatePasswordBinding b = screen.getContentViewBinding();
        assertEquals("原密码错误", submitPassword(b, "000000", "pw7777", "pw7777"));
        assertEquals("密码输入不一致", submitPassword(b, "123456", "pw7777", "pw8888"));
        assertEquals("密码修改成功", submitPassword(b, "123456", "pw7777", "pw7777"));
        assertNull(Session.login("student01", "123456"));
        assertNotNull(Session.login("student01", "pw7777"));
    }

    @Test
    public void feedbackIsStoredAndEmptyRefused() throws Exception {
        final SettingFeedBackActivity screen = (SettingFeedBackActivity) open(R.id.ll_feedback, SettingFeedBackActivity.class);
        FeedbackBinding b = screen.getContentViewBinding();
        b.submitButton.performClick();
        assertEquals(app.getString(R.string.feedback_no_null), ShadowToast.getTextOfLatestToast());
        b.feedbackEdit.setText("课表能否显示教室");
        b.submitButton.performClick();
        Wait.until("the feedback", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        JsonObject stored = server.getStore().table("feedbacks").get(server.getStore().table("feedbacks").size() - 1).getAsJsonObject();
        assertEquals("课表能否显示教室", stored.get("content").getAsString());
        assertEquals(10001, stored.get("userId").getAsLong());
    }

    @Test
    public void manualVersionCheckSaysLatest() throws Exception {
        profile.findViewById(R.id.ll_check_version).performClick();
        Wait.until("the version reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void newerVersionOnTheServerOffersTheDownload() throws Exception {
        Field data = Store.class.getDeclaredField("data");
        data.setAccessible(true);
        ((JsonObject) data.get(server.getStore())).getAsJsonObject("version").addProperty("versionName", "1.3.0");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.ll_check_version).performClick();
        Wait.until("the upgrade dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.tv_right) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "/files/school-1.2.0.apk", download.getStringExtra("downloadUrl"));
    }

    private String submitPassword(UpdatePasswordBinding b, String old, String pwd, String confirm) throws Exception {
        b.oldPasswordEdit.setText(old);
        b.newPasswordEdit.setText(pwd);
        b.confirmPasswordEdit.setText(confirm);
        final int toasts = ShadowToast.shownToastCount();
        b.submitButton.performClick();
        Wait.until("the password reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    private android.app.Activity open(int row, Class<? extends android.app.Activity> type) {
        profile.findViewById(row).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static boolean contains(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject user(long id) {
        for (JsonElement e : server.getStore().table("users")) {
            if (e.getAsJsonObject().get("userId").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
