/*
 * Records which schedule entry was removed and when, together with the start and end of the
 * removed lesson as long values.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * A lesson removed from the timetable.
 */
public class ScheduleRemoveRecordBean implements Serializable {
    public String scheduleId;
    public long removeTime;
    public long lessonStartTime;
    public long lessonEndTime;
}
