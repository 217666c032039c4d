/*
 * Throttles clicks per listener instance, measuring each gap from the last click that was let
 * through.
 */
package listener;

import android.view.View;

/**
 * A click listener that ignores a second click within a second; subclasses act in
 * onNoDoubleClick. Subclasses may override onClick with their own throttling.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_INTERVAL = 1000L;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes. Clicks at 0, 600 and 1100
        // ms run the first and the third.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
