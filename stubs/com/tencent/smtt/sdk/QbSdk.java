// Stand-in for Tencent X5's QbSdk (com.tencent.smtt.sdk, not served by any registry): there is no X5
// core here, so the app's web views stay on the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    private static boolean x5Ready;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /** Reports the core ready and the views on the system WebView (not X5). */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        x5Ready = false;
        // Both callbacks run at once on the caller's thread, unlike X5, which reports after
        // loading its core in the background.
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(x5Ready);
        }
    }
}
