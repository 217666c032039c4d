/*
 * Collects one value per broadcast into a list, so tests can wait for a value and check the order
 * of all of them.
 */
package testutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** A broadcast receiver that keeps what it reads from each broadcast it hears, in order. */
public class Recorder<T> extends BroadcastReceiver {
    public final List<T> heard;
    private final Function<Intent, T> read;

    /**
     * The list may be one the caller holds, who then sees each value as it arrives.
     */
    public Recorder(List<T> heard, Function<Intent, T> read) {
        this.heard = heard;
        this.read = read;
    }

    public Recorder(Function<Intent, T> read) {
        this(new ArrayList<T>(), read);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        heard.add(read.apply(intent));
    }

    /** Runs the main looper until the value has been heard. */
    public void await(T value) throws Exception {
        // Any earlier occurrence counts, so a value heard before this call ends the wait at once.
        Wait.until("a broadcast of " + value, () -> heard.contains(value));
    }

    public T last() {
        // Null when nothing has been heard yet.
        return heard.isEmpty() ? null : heard.get(heard.size() - 1);
    }
}
