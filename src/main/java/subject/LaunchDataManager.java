/*
 * Does nothing without a stored token; otherwise it asks ClassApi for the class list, passing the
 * token. On success with a non-null result and body, it stores the body in UserManager and sends a
 * local broadcast. Only onSuccess is handled, so after a failure the previously saved list stays
 * as it was.
 */
package subject;

import android.content.Intent;

import com.MyApplication;
import com.zaltano.acc369common.data.network.ClassApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.bean.ResultTeachingList;

import app.subject.UserManager;
import session.UserSession;

/**
 * At launch, with a logged-in user, fetches the user's teaching classes so the main screen's
 * class drawer has them; the list is kept by UserManager.
 */
public class LaunchDataManager {
    private static final LaunchDataManager INSTANCE = new LaunchDataManager();

    public static LaunchDataManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        UserSession session = UserSession.getInstance();
        if (!session.isLoggedIn()) {
            return;
        }
        ClassApi.getInstance().requestClassList(MyApplication.getAppContext(),
                new ResponseCallback<ResultTeachingList>() {
                    @Override
                    public void onSuccess(int tag, ResultTeachingList result) {
                        // A null response or body leaves the stored list untouched and sends no
                        // broadcast.
                        if (result != null && result.result != null) {
                            UserManager.getInstance().saveTeachingList(result.result);
                            // MainActivity reloads its drawer from the saved list on this broadcast.
                            MyApplication.getInstance().getLocalBroadcastManager().sendBroadcast(new Intent("com.zaltano.appcommon.class_list_changed"));
                        }
                    }
                }, session.getToken());
    }
}
