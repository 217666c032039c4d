/*
 * Configures the Umeng PushAgent for this context with the given message and click handlers, then
 * registers the device through UmengPushHelper. A null handler is simply not set, so the agent
 * keeps whatever it already uses.
 */
package push;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.zaltano.acc369common.open.umeng.UmengPushHelper;

/**
 * Starts Umeng push at launch: registers the device and installs the app's handlers for pushed
 * messages (may be null: the SDK's own) and notification clicks.
 */
public class PushInitializer {

    public static void init(Context context, UmengMessageHandler messageHandler,
                            UmengNotificationClickHandler clickHandler) {
        PushAgent agent = PushAgent.getInstance(context);
        if (messageHandler != null) {
            agent.setMessageHandler(messageHandler);
        }
        if (clickHandler != null) {
            agent.setNotificationClickHandler(clickHandler);
        }
        // The helper receives a null message handler but the same click handler that was passed
        // in.
        UmengPushHelper.register(context, null, clickHandler);
    }
}
