/*
 * Formats and parses times with SimpleDateFormat in Locale.CHINA and the device's default time
 * zone. formatTime, getReadableTimeDelta and getDayTime measure against the current clock, so
 * their results change from call to call. A parse failure returns 0, and getInterval treats 0 on
 * either side as a failure.
 */
package com.zaltano.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting. Times are epoch milliseconds unless a name says seconds.
 */
public class DateUtils {
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE = "yyyy-MM-dd";

    public static String format(long millis, String pattern) {
        // A new SimpleDateFormat is made on every call, because the class is not thread-safe and
        // one shared instance could corrupt results for callers on other threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** Today's times as HH:mm, this year's as MM-dd HH:mm, older ones with the year. */
    public static String formatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // The year is compared first because DAY_OF_YEAR repeats every year; the same day-of-year
        // last year therefore gets the full date.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format(millis, "yyyy-MM-dd HH:mm");
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return format(millis, "MM-dd HH:mm");
        }
        return format(millis, "HH:mm");
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", else the date. */
    public static String getReadableTimeDelta(long millis) {
        // The delta is in whole seconds, and a future time gives a negative delta that reads "刚刚".
        // E.g. 125 s ago gives "2分钟前", and 90000 s ago gives 90000/86400 = 1, that is "1天前".
        long delta = (System.currentTimeMillis() - millis) / 1000;
        if (delta < 60) {
            return "刚刚";
        } else if (delta < 3600) {
            return delta / 60 + "分钟前";
        } else if (delta < 86400) {
            return delta / 3600 + "小时前";
        } else if (delta < 86400 * 30) {
            return delta / 86400 + "天前";
        }
        // From 30 days (2592000 seconds) on, only the date is shown.
        return format(millis, DATE);
    }

    /** Seconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(long seconds) {
        // E.g. 3725 s gives h=1, m=2, s=5, shown as "1:02:05", while 65 s gives "01:05".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** Midnight of the day that is dayOffset days from this week's Monday. */
    public static long getDayTime(int dayOffset) {
        Calendar c = Calendar.getInstance();
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves a Sunday
        // back to the Monday before it rather than forward. Offset 0 is Monday midnight, 6 is
        // Sunday and -1 is the Sunday before.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return c.getTimeInMillis();
    }

    public static String toDateString(long millis) {
        return format(millis, DATE);
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentTime() {
        return format(System.currentTimeMillis(), DATE_TIME);
    }

    /** Now in epoch milliseconds. */
    public static long getNowTime() {
        return System.currentTimeMillis();
    }

    /** Milliseconds of a yyyy-MM-dd HH:mm:ss time, 0 when it does not parse. */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Seconds from midnight of an "HH:mm" or "HH:mm:ss" time of day. */
    public static long getSeconds(String timeOfDay) {
        if (timeOfDay == null) {
            return 0;
        }
        // E.g. "08:30" goes 8, then 510, then 30600, and "1:02:03" gives 3723. Missing seconds
        // count as 0, parts after the third are ignored, and any part that is not a number makes
        // the result 0.
        String[] parts = timeOfDay.trim().split(":");
        long seconds = 0;
        try {
            for (int i = 0; i < 3; i++) {
                seconds = seconds * 60 + (i < parts.length ? Long.parseLong(parts[i].trim()) : 0);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /** Whole seconds between two yyyy-MM-dd HH:mm:ss times. */
    public static int getInterval(String start, String end) {
        long from = parseTime(start);
        long to = parseTime(end);
        // 0 doubles as the parse-failure value, so a failed parse on either side gives 0 instead
        // of an interval measured from the epoch.
        if (from == 0 || to == 0) {
            return 0;
        }
        return (int) ((to - from) / 1000);
    }
}
