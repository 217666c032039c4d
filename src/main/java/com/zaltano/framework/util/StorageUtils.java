/*
 * Static helpers for password hashing and app storage paths. encodePassword puts a salt over
 * encrypt's output, and encryptPassword forwards to it, so both give the same string for the same
 * input. getStoragePath chooses external or internal app storage and creates the folder.
 */
package com.zaltano.framework.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Password encoding and storage paths. The server keeps digest(password); a login sends
 * digest(digest(password) + salt) with the salt, the same as
 * PasswordConfirmViewModel.joinPassword(salt).
 */
public class StorageUtils {

    public static String encrypt(String password) {
        // The digest text is trimmed, so any surrounding whitespace is dropped before it is salted
        // or compared.
        return DigestUtil.digest(password).trim();
    }

    public static String encodePassword(String password, String salt) {
        return DigestUtil.digest(encrypt(password) + salt).trim();
    }

    public static String encryptPassword(String password, String salt) {
        return encodePassword(password, salt);
    }

    public static boolean isEmpty(CharSequence text) {
        // Null, empty and all-whitespace text such as "  " all count as empty; the first check
        // keeps toString from running on null.
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim());
    }

    /** The app's download folder for a flavor, ending with a separator; created when missing. */
    public static String getStoragePath(Context context, String folder) {
        File base = context.getExternalFilesDir(null);
        // Falls back to internal app storage when there is no external files dir or external
        // storage is not mounted.
        if (base == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getFilesDir();
        }
        // A null folder yields the base directory itself.
        File dir = new File(base, folder == null ? "" : folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
