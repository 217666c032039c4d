/*
 * Runs the blocking PayTask.payV2 call on its own thread and reports back through the handler,
 * which delivers the message on its own looper.
 */
package payment;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order with Alipay off the main thread and sends the handler a message whose what is
 * Alipay's result code (9000 paid; 6001 cancelled, 4000 failed, ...).
 */
public class AlipayTask {
    private final Activity activity;
    private final Handler handler;

    public AlipayTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(final String payInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                String status = result.get("resultStatus");
                int code;
                try {
                    // A missing or non-numeric resultStatus is reported as 4000.
                    code = TextUtils.isEmpty(status) ? 4000 : Integer.parseInt(status);
                } catch (NumberFormatException e) {
                    code = 4000;
                }
                // The message's obj is the full result map, for callers that need more than the
                // code.
                handler.sendMessage(handler.obtainMessage(code, result));
            }
        }, "alipay").start();
    }
}
