/*
 * Wraps runtime permission checks for API 23 (M) and later; below that level every permission is
 * reported as held. checkAndRequestPermissions checks and then requests the missing permissions
 * with request code 0. The user's answer arrives later in the activity's permission result
 * callback, where verifyPermissions checks the grant array.
 */
package com.zaltano.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>动态权限管理类</p>
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    private static final int REQUEST_CODE = 0;

    /**
     * An empty or null list counts as granted. On M and later, the result is true only if every
     * permission is granted.
     */
    public static boolean hasPermissions(Context context, List<String> permissions) {
        boolean result = true;
        if (CollectionUtil.isEmpty(permissions)) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> neededPermissions = new ArrayList<>();
            for (String permission:permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    neededPermissions.add(permission);
                }
            }
            result = CollectionUtil.isEmpty(neededPermissions);
        }
        return result;
    }

    /**
     * Returns false only when a request dialog was launched; true means nothing needed to be
     * asked. Only the missing permissions are requested.
     */
    public static boolean checkAndRequestPermissions(Activity activity, List<String> permissions) {
        boolean athorized = true;
        if (CollectionUtil.isEmpty(permissions)) {
            return athorized;
        }
        List<String> neededPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission:permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    neededPermissions.add(permission);
                }
            }
            // 6.0 权限申请
            if (!CollectionUtil.isEmpty(neededPermissions)) {
                activity.requestPermissions(neededPermissions.toArray(new String[neededPermissions.size()]), REQUEST_CODE);
                athorized = false;
            }
        }
        return athorized;
    }

    /**
     * 权限申请结果权限检查
     * @param grantResults
     * @return
     */
    public static boolean verifyPermissions(@NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty or null result array counts as granted. Otherwise, a single denial makes the
        // result false.
        boolean grantState = true;
        if (grantResults != null && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    grantState = false;
                    break;
                }
            }
        }
        return grantState;
    }
}
