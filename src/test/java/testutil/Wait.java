/*
 * Polls a condition while moving Robolectric's main looper forward, or runs that looper for a
 * fixed stretch of real time.
 */
package testutil;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper (its clock moving on as a device's would) until a condition holds: network replies arrive on a background thread and post back to it. */
public final class Wait {

    private Wait() {
    }

    public static void until(String what, Callable<Boolean> condition) throws Exception {
        // The 15 s limit is wall-clock time, not looper time; each round moves the looper clock on
        // by 100 ms, then sleeps 20 ms so background threads can post.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked only after idling, so even a condition that is already true costs one 100 ms
            // round.
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while of real time, letting replies still on their way land. */
    public static void settle(long millis) throws Exception {
        // idle runs only tasks already due and does not move the clock, unlike idleFor in until.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
