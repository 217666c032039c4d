/*
 * Chronometer whose tick listener rewrites the text as zero-padded hours, minutes and seconds
 * since getBase(), and which shows 00:00:00 before it starts.
 */
package com.zaltano.framework.view.customview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.util.Locale;

/**
 * Chronometer that always shows the elapsed time as HH:mm:ss (the time spent on a paper).
 */
public class CounterChronometer extends Chronometer {

    public CounterChronometer(Context context) {
        this(context, null);
    }

    public CounterChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CounterChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calling setOnChronometerTickListener later replaces this listener, and the custom format
        // goes with it.
        setOnChronometerTickListener(new OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                chronometer.setText(format(SystemClock.elapsedRealtime() - chronometer.getBase()));
            }
        });
        setText(format(0));
    }

    static String format(long elapsedMillis) {
        // Negative elapsed time, such as a base in the future, shows as zero. Hours are not
        // wrapped: 3725000 ms gives 01:02:05 and 90000 s gives 25:00:00.
        long seconds = Math.max(0, elapsedMillis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
