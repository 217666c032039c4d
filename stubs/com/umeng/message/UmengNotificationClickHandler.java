// Stand-in for the Umeng push SDK's notification click handler (com.umeng.message, not served by any
// registry): a clicked notification is handed to handleMessage, which opens the app.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage msg) {
        // Always opens the app here, unlike Umeng, which acts on the message's after-open choice.
        launchApp(context, msg);
    }

    /** Opens the app's launcher screen. */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
