/*
 * Resolves drawables, colours and strings through the application context, so they can be fetched
 * without an activity. Resources that depend on an activity's theme are resolved with the
 * application's theme instead. getStringById only forwards to getString.
 */
package com.zaltano.framework.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.MyApplication;

/**
 * Resources of the application by id, for code that has no context at hand.
 */
public class DrawableUtils {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(MyApplication.getAppContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MyApplication.getAppContext(), resId);
    }

    public static String getString(int resId) {
        return MyApplication.getAppContext().getString(resId);
    }

    public static String getStringById(int resId) {
        return getString(resId);
    }
}
