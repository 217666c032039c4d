/*
 * Reads the skin index from preferences, defaulting to day (0). A new index is written only when
 * it differs, and the registry's listeners are then notified on the calling thread. getSkinType
 * returns the same value, and one instance is cached per application context.
 */
package skin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen skin, 0 day and 1 night (the indexes of SkinColors), kept in SharedPreferences.
 * Changing it tells the registered SkinChangeListeners.
 */
public class SkinManager {
    public static final int SKIN_DAY = 0;
    public static final int SKIN_NIGHT = 1;
    private static final String PREFS = "skin";
    private static final String SKIN_INDEX = "skinIndex";
    private static SkinManager instance;
    private final Context context;
    private final SharedPreferences prefs;

    private SkinManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SkinManager getInstance(Context context) {
        // Identity comparison with the caller's application context decides whether to replace the
        // cached instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SkinManager(context);
        }
        return instance;
    }

    public int getSkinIndex() {
        return prefs.getInt(SKIN_INDEX, SKIN_DAY);
    }

    public int getSkinType() {
        return getSkinIndex();
    }

    public void setSkinIndex(int skinIndex) {
        // Setting the current value again writes nothing and notifies no one, so listeners hear
        // only real changes.
        if (skinIndex != getSkinIndex()) {
            prefs.edit().putInt(SKIN_INDEX, skinIndex).apply();
            // Listeners run after apply(), so a getSkinIndex call inside them already returns the
            // new value.
            SkinListenerRegistry.getInstance(context).notifySkinChanged();
        }
    }
}
