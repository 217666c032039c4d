/*
 * Drives a login through the app's own LoginActivity under Robolectric and gives tests the screen
 * it leads to. login first drops stale broadcast receivers, then types into the bound fields and
 * clicks the login button. It then runs the main looper through Wait.until until an activity start
 * is queued or a new toast appears. main builds MainActivity from that queued intent, and
 * loadClass starts the launch-data load and waits for one teaching class. The calls share the
 * application's shadow start queue, the toast counter and the broadcast manager's singleton.
 */
package testutil;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import app.databinding2.LoginBinding;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.SchoolApplication;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.user.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Logs in the way the app does: typing into the real LoginActivity and pressing its login button. */
public final class Session {

    private Session() {
    }

    /** Types the account and password, logs in and returns the screen it started (null when it stayed). */
    public static Intent login(String account, String password) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Must run before the activity is built, so the receivers LoginActivity registers during
        // setup are kept; everything else except the application's sessionReceiver is dropped.
        forgetEarlierTests(app);
        // Baseline for the wait below: only a toast shown after this point counts as the reply to
        // this login.
        final int toasts = ShadowToast.shownToastCount();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = login.getContentViewBinding();
        binding.accountEdit.setText(account);
        // Focus goes to the password field on the view and on the shadow activity, so
        // getCurrentFocus() returns it while the click handler runs.
        binding.passwordEdit.requestFocus();
        binding.passwordEdit.setText(password);
        shadowOf(login).setCurrentFocus(binding.passwordEdit);
        login.findViewById(R.id.bt_login).performClick();
        // A refused login is expected to show a toast and an accepted one to start an activity;
        // whichever comes first ends the wait, which fails after 15 s if neither happens.
        Wait.until("the login reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued, so the getNextStartedActivity call below can
                // still take it.
                return shadowOf(app).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts;
            }
        });
        // Consumes the queued intent; null when the reply was only a toast.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The support library's broadcast manager is a static singleton, so screens of earlier tests in this JVM still
     * listen on it (and would answer with their old tokens); keep only this application's own receiver.
     */
    private static void forgetEarlierTests(Application app) throws Exception {
        // The singleton keeps the application of the test that first created it, so its
        // mAppContext is pointed at this test's application.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
        Field context = LocalBroadcastManager.class.getDeclaredField("mAppContext");
        context.setAccessible(true);
        context.set(manager, app);
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        Field own = SchoolApplication.class.getDeclaredField("sessionReceiver");
        own.setAccessible(true);
        Object keep = own.get(app);
        // Iterates over a copy of the keys because unregisterReceiver removes entries from the
        // same map; the receiver to keep is matched by identity.
        for (Object r : new ArrayList<Object>(((Map<?, ?>) receivers.get(manager)).keySet())) {
            if (r != keep) {
                manager.unregisterReceiver((BroadcastReceiver) r);
            }
        }
    }

    /** Logs in and opens the main screen it leads to. */
    public static MainActivity main(String account, String password) throws Exception {
        Intent next = login(account, password);
        // Fails with the intent in the message, which reads null when the login only showed a
        // toast, instead of building the wrong screen.
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("login did not open the main screen: " + next);
        }
        // The login's intent is handed to buildActivity so MainActivity gets the extras the login
        // put on it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Loads the launch data (the user's classes) the way the app does after login; answers the class of that id. */
    public static com.zaltano.acc369common.model.bean.TeachingClassBean loadClass(final String classId) throws Exception {
        // start only begins the load; the wait below polls UserManager until this id is present,
        // so an id the user does not have ends in a 15 s timeout.
        subject.LaunchDataManager.getInstance().start();
        Wait.until("the class list", () -> app.subject.UserManager.getInstance().getTeachingClass(classId) != null);
        return app.subject.UserManager.getInstance().getTeachingClass(classId);
    }
}
