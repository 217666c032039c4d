/*
 * Stores one long, the DownloadManager id of an update download, in a private SharedPreferences
 * file behind a lazily created singleton. The singleton is rebuilt whenever the application
 * context passed in differs from the one it was built with, and every read and write goes straight
 * to the preferences.
 */
package by;

import android.content.Context;
import android.content.SharedPreferences;

import com.MyApplication;

/**
 * The DownloadManager id of the app update being downloaded, kept in SharedPreferences so a
 * second start of the download service finds the running one. 0 means none.
 */
public class DownloadIdStore {
    private static final String PREFS = "download_id";
    private static final String DOWNLOAD_ID = "downloadId";
    private static DownloadIdStore instance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private DownloadIdStore(Context context) {
        // The application context, not the caller's, is kept, and it is the reference getInstance
        // compares.
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized DownloadIdStore getInstance(Context context) {
        // A new application (process) reads its own stored values.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DownloadIdStore(context);
        }
        return instance;
    }

    public static DownloadIdStore getInstance() {
        return getInstance(MyApplication.getAppContext());
    }

    public long getDownloadId() {
        // A missing key returns 0, the value that means no download.
        return prefs.getLong(DOWNLOAD_ID, 0);
    }

    public void setDownloadId(long downloadId) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new id.
        prefs.edit().putLong(DOWNLOAD_ID, downloadId).apply();
    }
}
