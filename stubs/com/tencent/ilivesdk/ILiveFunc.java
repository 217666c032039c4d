// Stand-in for Tencent iLive's helper functions (com.tencent.ilivesdk, not served by any registry).
package com.tencent.ilivesdk;

import android.content.Context;
import android.content.res.Configuration;

public class ILiveFunc {
    public static boolean isLandScape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
