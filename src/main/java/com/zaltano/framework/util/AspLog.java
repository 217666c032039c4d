/*
 * Wraps android.util.Log and turns any object into the message with String.valueOf, so a null
 * message is logged as "null". Debug, info and verbose lines depend on isDebug, while w and e
 * always write. The long names debug, log, trace, info, verbose and error only forward to the
 * short ones.
 */
package com.zaltano.framework.util;

import android.util.Log;

/**
 * Logging. Debug-level lines are written only while isDebug is on; warnings and errors always.
 * Several names are kept because callers use them all: log/d/debug/trace, i/info,
 * v/verbose, w, e/error.
 */
public class AspLog {
    /**
     * Public and mutable, so any code can switch the gated levels off while the app runs; it
     * starts switched on.
     */
    public static boolean isDebug = true;

    public static void d(String tag, Object msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void log(String tag, Object msg) {
        d(tag, msg);
    }

    public static void trace(String tag, Object msg) {
        d(tag, msg);
    }

    public static void i(String tag, Object msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void v(String tag, Object msg) {
        if (isDebug) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void verbose(String tag, Object msg) {
        v(tag, msg);
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Passes the throwable on, so its stack trace is logged with the message.
     */
    public static void e(String tag, Object msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }
}
