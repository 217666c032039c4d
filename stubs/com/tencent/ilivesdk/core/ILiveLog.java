// Stand-in for Tencent iLive's log (com.tencent.ilivesdk.core, not served by any registry).
package com.tencent.ilivesdk.core;

import android.util.Log;

public class ILiveLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
