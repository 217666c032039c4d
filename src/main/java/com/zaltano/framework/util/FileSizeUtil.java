/*
 * Converts between files and uris: it reads a text file from the app's files folder, builds a uri
 * for sharing a file with other apps, and finds the file behind a uri. readFile and getFileFromUri
 * return null instead of throwing when the file or path cannot be found.
 */
package com.zaltano.framework.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Files by name, uri and provider.
 */
public class FileSizeUtil {

    /** The text of a file in the app's files folder, null when it cannot be read. */
    public static String readFile(Context context, String fileName) {
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so that case
            // also gives null.
            return UrlHelper.readStreamToString(new FileInputStream(new File(context.getFilesDir(), fileName)), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A uri another app may open: from Android 7 a FileProvider uri under the given authority
     * (empty means the package name + ".fileprovider"), before that a file uri.
     */
    public static Uri getUriForFile(Context context, File file, String authority) {
        // From Android 7, handing a file: uri to another app throws FileUriExposedException. The
        // authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths; otherwise FileProvider throws
        // IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (TextUtils.isEmpty(authority)) {
                authority = context.getPackageName() + ".fileprovider";
            }
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

    /** The file behind a file: or media content: uri, null when there is none. */
    public static File getFileFromUri(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri carries the path itself; for any other uri, the MediaStore DATA column is
        // queried.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read, and the finally block closes the cursor on every path.
            if (cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? null : new File(path);
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
