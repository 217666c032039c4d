/*
 * Static helpers that open the main screen or the login screen and use AppManager to finish the
 * other open activities.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import util.AppManager;
import appcore.BaseNavigator;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.user.LoginActivity;
import com.zaltano.framework.util.NetworkUtils;

public class AppNavigator extends BaseNavigator{
    public static void goToMain(Activity activity, int clearType) {
        resetToMain(activity);
    }

    /**
     * The order is: clear the activities through AppManager, start the main screen, then finish
     * the caller. openMain also finishes all activities through AppManager.
     */
    public static void resetToMain(Activity activity) {
        AppManager.clearActivities(activity);
        openMain(activity);
        activity.finish();
    }

    public static void openMain(Activity activity) {
        activity.startActivity(new Intent(
                activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        AppManager.getInstance().finishAllActivities();
    }


    public static void logout(Activity activity) {
        // Login info is cleared and the login screen is started before the network state is
        // cleared and the open activities are finished.
        clearLoginInfo((Context) activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        NetworkUtils.clear();
        AppManager.getInstance().finishAllActivities();
    }
}
