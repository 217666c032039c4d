/*
 * Holds only a nested callback interface for the player's back button.
 */
package player;

/**
 * The video player's listener names.
 */
public class VideoPlayer {

    /**
     * Told when the player's back button is tapped.
     */
    public interface OnBackListener {
        void onBackClick();
    }
}
