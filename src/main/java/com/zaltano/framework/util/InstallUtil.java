/*
 * Launches the system package installer for an APK file path. It builds an ACTION_VIEW intent with
 * the APK MIME type and a Uri obtained from FileSizeUtil.getUriForFile. On API 24 and above it
 * grants read permission on that Uri, and on older versions it adds the DEFAULT category instead.
 */
package com.zaltano.framework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

/**
 * <p> 安装工具类 .</p>
 */
public class InstallUtil {

    private static final String TAG = "InstallUtil";

    public static void install(Context context, String apkUri){
        install(context,apkUri, false);
    }

    /**
     * Both paths delegate to installApk with the same arguments.
     */
    public static void install(Context context, String apkUri, boolean needRestart) {
        if (needRestart) {
            installApk(context, apkUri);
        } else {
            installApk(context, apkUri);
        }
    }

    public static void noOp(Context earthFragment, String apkUri) {

    }

    /**
     * A null context or an empty path only logs a warning and returns.
     */
    public static void installApk(Context context, String apkUri) {
        if (context == null || TextUtils.isEmpty(apkUri)) {
            AspLog.e(TAG, "warn: apk uri is null...");
            return;
        }

        File apk = new File(apkUri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required whenever the context passed in is not an Activity, for example an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri = FileSizeUtil.getUriForFile(context, apk, "");

        if (android.os.Build.VERSION.SDK_INT >= 24) {
            // Lets the installer activity read the Uri passed in the intent data.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else {
            intent.addCategory("android.intent.category.DEFAULT");
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        AspLog.info(TAG, "install  apk.......");
        context.startActivity(intent);
    }

}
