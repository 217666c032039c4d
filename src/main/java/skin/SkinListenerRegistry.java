/*
 * Holds the process-wide list of skin listeners, each held at most once. When SkinManager stores a
 * new skin, it calls them in the order they registered.
 */
package skin;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners told about skin changes.
 */
public class SkinListenerRegistry {
    private static SkinListenerRegistry instance;
    /**
     * Guarded by this object's lock; notifySkinChanged iterates a copy, so a listener can register
     * or unregister inside onSkinChanged without breaking the loop.
     */
    private final List<SkinChangeListener> listeners = new ArrayList<>();

    public static synchronized SkinListenerRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new SkinListenerRegistry();
        }
        return instance;
    }

    public synchronized void register(SkinChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(SkinChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifySkinChanged() {
        List<SkinChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        // Listeners run outside the lock on the caller's thread, and a listener removed during the
        // loop is still called this round.
        for (SkinChangeListener listener : copy) {
            listener.onSkinChanged();
        }
    }
}
