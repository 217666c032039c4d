/*
 * Runs the app's own screens against a test server from ServerTest to check the stores and flows
 * that sit above single screens. Logging in through testutil.Session fills UserSession and
 * AccountStore, WelcomeActivity then picks the next screen from them after its launch delay, and
 * AppNavigator.logout clears them again. A notification list shows what the base screen does for
 * rows, an empty result and a failed load. A final check separates receivers registered with
 * BroadcastHelper's local bus from system ones.
 */
package com.zaltano;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.MyApplication;
import com.zaltano.acc369common.ui.notification.CommonNotificationListActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.WelcomeActivity;
import com.zaltano.acc369school.ui.user.LoginActivity;
import com.zaltano.framework.util.BroadcastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import account.AccountStore;
import app.databinding.BaseViewBinding;
import app.databinding2.LoginBinding;
import navigation.AppNavigator;
import session.LaunchRecord;
import session.UserSession;
import testutil.Recorder;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app layer's stores, a base screen's load states and the local broadcast, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AppLayerTest extends ServerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginStoresTheSessionTheNextLaunchUsesAndLogoutClearsItButTheAccount() throws Exception {
        assertEquals(MainActivity.class.getName(), login("student01", "123456"));
        UserSession session = UserSession.getInstance(app);
        assertEquals("10001", session.getUserId());
        assertEquals("张小明", session.getNickname());
        // The token is mirrored into MyApplication's static field.
        assertEquals(session.getToken(), MyApplication.userToken);

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With a stored session, a new welcome screen goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), awaitStarted());

        AppNavigator.logout(welcome);
        assertEquals(LoginActivity.class.getName(), awaitStarted());
        assertTrue(session.getToken().isEmpty());
        assertTrue(session.getUserId().isEmpty());
        assertEquals("", MyApplication.userToken);
        // Logout clears the token, user id and static token but keeps the account name for the
        // next login form.
        assertEquals("student01", session.getLoginAccount());
    }

    @Test
    public void firstLaunchAndNewVersionWaitLongerAndTheGuidesFlagIsTheLaunchRecords() throws Exception {
        assertTrue(LaunchRecord.getInstance().isFirstLaunch());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Setting up the welcome screen records the current version name.
        assertEquals("1.2.0", LaunchRecord.getInstance().getVersionName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // First launch waits longer: nothing starts within 600 ms, and the login screen starts by
        // 1100 ms.
        assertNull(shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        UserSession.getInstance(app).setFirstLaunch(false);
        // UserSession and LaunchRecord share the first-launch flag, so clearing it in one shows in
        // the other.
        assertFalse(LaunchRecord.getInstance().isFirstLaunch());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A stored version older than the running one is treated like a first launch: nothing
        // starts within 600 ms, and the record is updated to the current version.
        LaunchRecord.getInstance().setVersionName("1.1.9");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals("1.2.0", LaunchRecord.getInstance().getVersionName());
    }

    @Test
    public void loginSavesAccountsNewestFirstAndThePopupRemovesThem() throws Exception {
        login("student01", "123456");
        login("student02", "abc123");
        // Accounts are stored newest first, so the later login comes first.
        assertEquals(Arrays.asList("student02", "student01"), AccountStore.getInstance().getAccounts(app));

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = screen.getContentViewBinding();
        assertEquals("student02", binding.accountEdit.getText().toString());
        // The toggle for the saved-account popup shows because saved accounts exist.
        assertEquals(View.VISIBLE, binding.toggleImage.getVisibility());
        binding.toggleImage.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());

        // Row 1 is student01; its delete icon removes it from both the store and the open list.
        adapter.getView(1, null, list).findViewById(R.id.iv_delete).performClick();
        assertEquals(Arrays.asList("student02"), AccountStore.getInstance().getAccounts(app));
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void baseScreenShowsContentEmptyOrErrorByWhatTheLoadBrings() throws Exception {
        login("student01", "123456");
        CommonNotificationListActivity screen = notifications();
        BaseViewBinding frame = screen.getBaseViewBinding();
        // Rows for student01: the list is shown while the empty and error containers stay hidden.
        assertTrue(screen.getContentViewBinding().recyclerView.getAdapter().getItemCount() >= 2);
        assertEquals(View.VISIBLE, frame.bindingContainer.getVisibility());
        assertEquals(View.GONE, frame.contentLayout.container.getVisibility());
        assertEquals(View.GONE, frame.errorLayout.container.getVisibility());

        login("student03", "123456");
        frame = notifications().getBaseViewBinding();
        // No notifications for student03 shows the empty container with its tip text instead of
        // the list.
        assertEquals(View.VISIBLE, frame.contentLayout.container.getVisibility());
        assertEquals("暂无通知", frame.emptyText.getText().toString());
        assertEquals(View.GONE, frame.bindingContainer.getVisibility());

        // With the server down, the load fails and the error container replaces the list.
        server.stop();
        frame = notifications().getBaseViewBinding();
        assertEquals(View.VISIBLE, frame.errorLayout.container.getVisibility());
        assertEquals(View.GONE, frame.bindingContainer.getVisibility());
    }

    @Test
    public void broadcastHelperReceiversHearTheAppsLocalBroadcastsAndSystemOnes() throws Exception {
        List<String> heard = new ArrayList<>();
        BroadcastReceiver receiver = new Recorder<>(heard, Intent::getAction);
        BroadcastReceiver system = new Recorder<>(heard, Intent::getAction);
        BroadcastHelper.registerReceiver(receiver, "com.zaltano.appcommon.class_list_changed");
        BroadcastHelper.registerReceiver(app, system, ConnectivityManager.CONNECTIVITY_ACTION);
        MyApplication.getInstance().getLocalBroadcastManager().sendBroadcast(new Intent("com.zaltano.appcommon.class_list_changed"));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent("com.zaltano.appcommon.class_list_changed"));
        shadowOf(Looper.getMainLooper()).idle();
        // The local receiver hears only the local send, not the system broadcast of the same
        // action, and the system receiver hears the connectivity broadcast.
        assertEquals(Arrays.asList("com.zaltano.appcommon.class_list_changed", ConnectivityManager.CONNECTIVITY_ACTION), heard);

        BroadcastHelper.unregisterReceiver(receiver);
        BroadcastHelper.unregisterReceiver(app, system);
        BroadcastHelper.sendBroadcast(new Intent("com.zaltano.appcommon.class_list_changed"));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // After unregistering, neither send reaches a receiver, so the count stays at two.
        assertEquals(2, heard.size());
    }

    /** Logs in through the login screen (testutil.Session); answers the screen it goes on to. */
    private static String login(String account, String password) throws Exception {
        Intent next = Session.login(account, password);
        // A null result means login never moved on from its screen.
        assertTrue("login stayed on its screen", next != null);
        return next.getComponent().getClassName();
    }

    /** Opens the notification list and waits until its load has ended in rows, the empty tip or the error view. */
    private static CommonNotificationListActivity notifications() throws Exception {
        final CommonNotificationListActivity screen = Robolectric.buildActivity(CommonNotificationListActivity.class).setup().get();
        final BaseViewBinding frame = screen.getBaseViewBinding();
        // Polls until any of the three end states appears, since the load completes asynchronously
        // against the server.
        Wait.until("the list's rows, empty tip or error view", () -> screen.getContentViewBinding().recyclerView.getAdapter().getItemCount() > 0
                || frame.contentLayout.container.getVisibility() == View.VISIBLE
                || frame.errorLayout.container.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Runs the launch delays, then waits for the reply that starts the next screen; answers its class name. */
    private String awaitStarted() throws Exception {
        // The 1000 ms covers both launch delays before polling for the server reply that starts
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Wait.until("an activity start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
