// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served by any registry): billing. No
// payment service is reached; every payment answers unpaid (resultStatus 6001, cancelled by the user)
// unless a test sets another answer with setTestResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String UNPAID = "6001";
    private static String testResultStatus;
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus the next payments answer (null: unpaid again). */
    public static synchronized void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    private static synchronized String resultStatus() {
        return testResultStatus == null ? UNPAID : testResultStatus;
    }

    /** Pays the signed order; the answer holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Ignores showPayLoading and returns at once; the real payV2 blocks for the payment flow
        // and must run off the main thread.
        String status = resultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "用户取消");
        return result;
    }
}
