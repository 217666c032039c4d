/*
 * Holds one process-wide list of registered activities behind a single instance. addActivity and
 * removeActivity change it under the instance lock, getActivities hands out a copy, and the
 * finishing methods iterate that copy so they can call finish without holding the lock. exitApp
 * finishes everything and then kills the process.
 */
package util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities that registered themselves, so they can all be closed at once (log
 * out, session expired, exit).
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and duplicates are ignored, so each activity appears at most once, in registration
        // order.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized List<Activity> getActivities() {
        // Callers receive a snapshot; changing it does not affect the registry.
        return new ArrayList<>(activities);
    }

    public void finishAllActivities() {
        for (Activity activity : getActivities()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing happens after the loop, so an activity registered during the loop is also
        // dropped without being finished.
        synchronized (this) {
            activities.clear();
        }
    }

    /** Finishes every registered activity except the given one. */
    public static void clearActivities(Activity keep) {
        for (Activity activity : INSTANCE.getActivities()) {
            // Compared by identity; keep stays registered and a null keep finishes every entry.
            if (activity != keep) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                INSTANCE.removeActivity(activity);
            }
        }
    }

    public void exitApp() {
        finishAllActivities();
        // Ends the app's process right after finish is requested, so onDestroy callbacks may never
        // run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
