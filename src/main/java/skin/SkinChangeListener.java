/*
 * Implemented by whatever must redraw on a skin change; SkinListenerRegistry calls onSkinChanged
 * only after SkinManager has stored a different skin index.
 */
package skin;

/**
 * Told when the user switches between the day and night skin.
 */
public interface SkinChangeListener {
    void onSkinChanged();
}
