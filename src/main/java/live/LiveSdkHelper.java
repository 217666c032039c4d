/*
 * A guard around ILiveSDK.initSdk that any startup path can call.
 */
package live;

import android.content.Context;

import com.tencent.ilivesdk.ILiveSDK;
import com.zaltano.acc369school.AppConfig;

/**
 * Starts the live video SDK with the app's SDK app id, once per process (again if the AV context
 * was lost).
 */
public class LiveSdkHelper {
    /** Account type of the app's users in the live SDK. */
    public static final int ACCOUNT_TYPE = 0;

    public static void init(Context context) {
        // A non-null AV context is taken to mean the SDK is already running, so repeated calls do
        // not initialise it again.
        if (ILiveSDK.getInstance().getAVContext() == null) {
            ILiveSDK.getInstance().initSdk(context, AppConfig.SDK_APP_ID, ACCOUNT_TYPE);
        }
    }
}
