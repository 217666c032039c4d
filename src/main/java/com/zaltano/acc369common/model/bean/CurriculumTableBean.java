/*
 * Holds one weekly lesson of the timetable and the layout figures the client works out for it.
 * Server fields are set first. Then setBeginTimeLong and setEndTimeLong turn the "HH:mm" strings
 * into seconds after midnight, so lessons can be compared and ordered by number. The overlap and
 * hidden flags are plain state set by the caller. They do not call notifyPropertyChanged, so bound
 * views do not refresh when they change.
 */
package com.zaltano.acc369common.model.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;

/**
 * A weekly lesson of the timetable. weekDay 0 is Sunday; beginTime/endTime are "HH:mm" and the
 * cycle times are ms. The *TimeLong values (seconds after midnight), overlap and hidden are
 * worked out on the client.
 */
public class CurriculumTableBean extends BaseObservable implements Serializable {
    public String curriculumTableId;
    public String teacherClassId;
    public String teachingClassName;
    public String location;
    public int weekDay;
    public long cycleStartTime;
    public long cycleEndTime;
    public String beginTime;
    public String endTime;
    public List<LessonSequence> lessonSequences;
    private long beginTimeLong;
    private long endTimeLong;
    private boolean overlap;
    private boolean hidden;

    public static class LessonSequence implements Serializable {
        public int lessonSequence;
    }

    public String getTeachingClassName() {
        return teachingClassName;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Returns 0 until setBeginTimeLong has been called after beginTime was filled.
     */
    public long getBeginTimeLong() {
        return beginTimeLong;
    }

    /**
     * Takes no argument and reads beginTime. Call it again whenever beginTime changes, or the
     * stored number goes stale.
     */
    public void setBeginTimeLong() {
        beginTimeLong = toSeconds(beginTime);
    }

    public long getEndTimeLong() {
        return endTimeLong;
    }

    /**
     * Works like setBeginTimeLong, but for endTime.
     */
    public void setEndTimeLong() {
        endTimeLong = toSeconds(endTime);
    }

    public boolean isOverlap() {
        return overlap;
    }

    public void setOverlap(boolean overlap) {
        this.overlap = overlap;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    // "HH:mm" -> seconds after midnight; 0 when not set
    private static long toSeconds(String time) {
        if (time == null || !time.contains(":")) {
            return 0;
        }
        // trim drops outer spaces, and only the hour and minute parts count. "08:30" gives 8*3600
        // + 30*60 = 30600, and any seconds part is ignored. A part that is not a number makes
        // parseLong throw NumberFormatException.
        String[] parts = time.trim().split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60;
    }
}
