/*
 * Keeps two launch values in their own preferences file: a first-launch flag that reads true until
 * it is set, and the last started version name, which is empty until set. One instance is cached
 * per application context and is rebuilt when a different context is passed. Callers read and
 * write the values directly, with no further logic.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

import com.MyApplication;

/**
 * First launch and the app version last started, kept in SharedPreferences. UserSession's
 * setFirstLaunch writes the same value.
 */
public class LaunchRecord {
    private static final String PREFS = "launch_record";
    private static final String FIRST_LAUNCH = "firstLaunch";
    private static final String VERSION_NAME = "versionName";
    private static LaunchRecord instance;
    /**
     * Compared by identity in getInstance to decide whether the cached instance still belongs to
     * the caller's application.
     */
    private final Context appContext;
    private final SharedPreferences prefs;

    private LaunchRecord(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized LaunchRecord getInstance(Context context) {
        // A new application (process) reads its own stored values.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new LaunchRecord(context);
        }
        return instance;
    }

    public static LaunchRecord getInstance() {
        return getInstance(MyApplication.getAppContext());
    }

    public boolean isFirstLaunch() {
        return prefs.getBoolean(FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        // apply() writes to disk in the background, but isFirstLaunch sees the new value at once.
        prefs.edit().putBoolean(FIRST_LAUNCH, firstLaunch).apply();
    }

    public String getVersionName() {
        return prefs.getString(VERSION_NAME, "");
    }

    public void setVersionName(String versionName) {
        // Pairs with getVersionName, which returns an empty string until a version has been
        // stored.
        prefs.edit().putString(VERSION_NAME, versionName).apply();
    }
}
