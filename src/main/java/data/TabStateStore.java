/*
 * One shared instance stores one string per screen name in a private preferences file named
 * tab_state. Each call looks up the file through the application context. Writes use apply, so
 * they finish in the background.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import com.MyApplication;

/**
 * The tab last chosen on each filter screen, by screen name, kept in SharedPreferences.
 * putString/getString are the same store under the names the course tabs use.
 */
public class TabStateStore {
    private static final String PREFS = "tab_state";
    private static final TabStateStore INSTANCE = new TabStateStore();

    public static TabStateStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MyApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveTab(String screen, String tag) {
        prefs().edit().putString(screen, tag).apply();
    }

    public String getTab(String screen) {
        // A screen with no saved tab gives an empty string, not null.
        return prefs().getString(screen, "");
    }

    public void putString(String screen, String tag) {
        saveTab(screen, tag);
    }

    public String getString(String screen) {
        return getTab(screen);
    }
}
