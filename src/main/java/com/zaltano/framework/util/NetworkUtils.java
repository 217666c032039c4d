/*
 * Reads the active network from ConnectivityManager and classes it as none, 2G, 3G, 4G or WiFi.
 * isNetworkAvailable and its aliases, isWifiConnected and getNetworkType all go through
 * activeNetwork, so a null context counts as no network. checkNetwork and clear keep
 * MyApplication's online flag in step with this. The rest are separate device, process and screen
 * helpers, several of them with alias names that only forward.
 */
package com.zaltano.framework.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.MyApplication;

import java.util.List;

/**
 * Network state, device and screen helpers.
 */
public class NetworkUtils {
    /**
     * The values getNetworkType returns.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_2G = 1;
    public static final int NETWORK_3G = 2;
    public static final int NETWORK_4G = 3;
    public static final int NETWORK_WIFI = 4;

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        // The service is fetched from the application context, so it is not bound to the caller's
        // activity.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not yet connected counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == NETWORK_WIFI;
    }

    /** 0 none, 1 2G, 2 3G, 3 4G, 4 WiFi. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Ethernet is classed as WiFi, so isWifiConnected is also true on a cable connection.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        // Of the mobile subtypes, the five listed count as 2G and LTE as 4G; every other subtype,
        // including unknown and newer ones, falls to 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_3G;
        }
    }

    /** Refreshes the app-wide online flag from the current network state. */
    public static void checkNetwork() {
        MyApplication.setOnline(isNetworkAvailable(MyApplication.getAppContext()));
    }

    /** Forgets the app-wide online flag (on logout). */
    public static void clear() {
        MyApplication.setOnline(false);
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list counts as the main process, and so does a pid that is
        // not found in the list.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                // Only the main process is named after the package, so a process declared with a
                // suffix such as ":remote" has a different name and gives false.
                return context.getPackageName().equals(process.processName);
            }
        }
        return true;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // True when at least one activity can handle the intent with the default category.
        return !context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty name instead of null when the package cannot be found.
            return "";
        }
    }

    /** A stable id of this installation, sent with requests as the device id. */
    public static String getImei(Context context) {
        return InstallationIdUtil.getInstallationId(context);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) MyApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing without the service or a view; the view's window token tells the input
        // method which window to hide the keyboard from.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; e.g. 10 dp
        // at density 2.75 is 27.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // The same rounding in the other direction: 28 px at density 2.75 is about 10.18, which
        // gives 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
