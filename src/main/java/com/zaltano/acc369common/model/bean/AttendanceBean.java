/*
 * Public-field attendance record for a class and subject, with its creation time, details keyed by
 * long, counts keyed by string, state and rate.
 */
package com.zaltano.acc369common.model.bean;

import java.util.Map;

public class AttendanceBean {
    public String attendanceId;
    public String classId;
    public long   createTime;
    public Map<Long,String> attendanceDetail;
    public Map<String,Integer> statistics;
    public String state;
    public double attendanceRate; //考勤率
    public int subjectId;
    public String name;
    public long userId;
}
