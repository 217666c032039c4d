/*
 * When a token is stored, registers the stored user id as this device's push alias through
 * UmengPushHelper; otherwise it does nothing. Each call repeats the registration.
 */
package subject;

import com.MyApplication;
import com.zaltano.acc369common.open.umeng.UmengPushHelper;

import session.UserSession;

/**
 * At launch, with a logged-in user, binds the push alias of this device to the user, so pushes
 * addressed to the user reach it.
 */
public class LaunchSyncManager {
    private static final LaunchSyncManager INSTANCE = new LaunchSyncManager();

    public static LaunchSyncManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        UserSession session = UserSession.getInstance();
        if (session.isLoggedIn()) {
            UmengPushHelper.addAlias(MyApplication.getAppContext(), session.getUserId());
        }
    }
}
