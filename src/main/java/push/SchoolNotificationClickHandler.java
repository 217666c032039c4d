/*
 * Replaces the app-launch action of a clicked Umeng notification: it starts the welcome activity
 * by class name, whatever the message holds.
 */
package push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * A clicked push notification opens the app at the welcome screen, which goes on to login or
 * the main screen.
 */
public class SchoolNotificationClickHandler extends UmengNotificationClickHandler {

    @Override
    public void launchApp(Context context, UMessage msg) {
        Intent intent = new Intent().setClassName(context, "com.zaltano.acc369school.ui.WelcomeActivity");
        // NEW_TASK is required because the context may not be an Activity, and Android refuses to
        // start an activity from such a context without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
