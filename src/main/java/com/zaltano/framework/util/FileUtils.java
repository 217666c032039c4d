/*
 * Deletes a file by path and finds the folder that audio recordings go to.
 */
package com.zaltano.framework.util;

import com.MyApplication;

import java.io.File;

public class FileUtils {

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Returns false for a null path, for a file that is not there, and for a delete that
        // fails.
        return file.exists() && file.delete();
    }

    /** The folder recordings are written to, ending with a separator; created when missing. */
    public static String getAudioDir() {
        File dir = MyApplication.getAppContext().getExternalFilesDir("audio");
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files folder is used in that case.
        if (dir == null) {
            dir = new File(MyApplication.getAppContext().getFilesDir(), "audio");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }
}
