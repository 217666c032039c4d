/*
 * Moves a login's user object into UserSession and mirrors its id and token into MyApplication's
 * static fields; all three login entry points end in navigateAfterLogin. Logging out clears the
 * session, the cached teaching list and the default teaching class, then blanks those static
 * fields. release ends outstanding work at exit by closing the loading dialog and cancelling every
 * queued Volley request.
 */
package appcore;

import android.app.Activity;
import android.content.Context;

import com.MyApplication;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import app.subject.UserManager;
import session.DefaultTeachingClassFactory;
import session.UserSession;
import util.AppManager;
import util.LoadingDialogUtil;

/**
 * Session side of navigation: storing the user a login returned, clearing it on logout, and
 * releasing what the app holds on exit.
 */
public class BaseNavigator {

    /**
     * Stores the user a login returned (every plain field under its own name) and the account
     * it logged in with. Returns false when there was no user or no token.
     */
    public static boolean navigateAfterLogin(Activity activity, Object user, String account) {
        if (user == null) {
            return false;
        }
        UserSession session = UserSession.getInstance(activity);
        // Only top-level primitives of the JSON tree are copied: a user serialized as
        // {"userId":5,"name":"A","classes":[...]} stores userId="5" and name="A", and the array is
        // skipped. Gson leaves out null fields by default, so a null field never overwrites a
        // stored value.
        JsonElement tree = new Gson().toJsonTree(user);
        // A user that serializes to something other than an object stores no fields, but the
        // account below is still recorded.
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : ((JsonObject) tree).entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    session.setStringValue(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        session.setLoginAccount(account);
        // The static copies are read back from the session rather than taken from user, so they
        // match what the session holds after this login.
        MyApplication.userId = session.getUserId();
        MyApplication.userToken = session.getToken();
        // The result comes from the session's own logged-in test, which is where a missing token
        // shows up.
        return session.isLoggedIn();
    }

    /** After registering or resetting a password: stores the user with the mobile as account. */
    public static void goToMainWithUser(Activity activity, Object user, String mobile) {
        navigateAfterLogin(activity, user, mobile);
        // Runs whether or not navigateAfterLogin found a user.
        UserSession.getInstance(activity).setMobile(mobile);
    }

    /**
     * Token login at launch returned the user again: refreshes the stored user. The caller opens
     * the main screen itself.
     */
    public static void goToMain(Activity activity, Object user) {
        // Passing the stored account back in leaves the login account unchanged while the user
        // fields are refreshed.
        navigateAfterLogin(activity, user, UserSession.getInstance(activity).getLoginAccount());
    }

    /**
     * Resets navigation from outside an activity (session expired): forgets the tracked
     * activities so the next screen starts a fresh stack.
     */
    public static void resetToMain(Context context) {
        AppManager.getInstance().finishAllActivities();
    }

    public static void clearLoginInfo(Context context) {
        UserSession.getInstance(context).logout();
        UserManager.getInstance().clear();
        // Session, teaching list and default teaching class are cleared in that order; the static
        // copies then become empty strings rather than null.
        new DefaultTeachingClassFactory(context).clear();
        MyApplication.userId = "";
        MyApplication.userToken = "";
    }

    /** On exit: drops pending requests and any open loading dialog. */
    public static void release() {
        LoadingDialogUtil.dismiss();
        MyApplication app = MyApplication.getInstance();
        // Without an application instance there is no queue to cancel; the dialog is dismissed
        // either way.
        if (app != null) {
            // A filter that accepts every request makes cancelAll drop every pending request in
            // the queue.
            app.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
    }
}
