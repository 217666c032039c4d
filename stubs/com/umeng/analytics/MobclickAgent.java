// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics, not served by any registry): no
// analytics server here; page views and events are counted on the device.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final Map<String, Integer> counts = new HashMap<>();

    private static synchronized void count(String key) {
        Integer n = counts.get(key);
        counts.put(key, n == null ? 1 : n + 1);
    }

    public static void onPageStart(String page) {
        count("page:" + page);
    }

    /**
     * These three do nothing in this stub, unlike Umeng, which records page and session times.
     */
    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
        count("event:" + eventId);
    }

    public static synchronized int getCount(String key) {
        Integer n = counts.get(key);
        return n == null ? 0 : n;
    }
}
