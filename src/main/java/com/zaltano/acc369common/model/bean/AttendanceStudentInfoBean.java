/*
 * Public-field attendance row for one student: identity fields, the attendance record id, the rate
 * and counts keyed by string.
 */
package com.zaltano.acc369common.model.bean;

import java.util.Map;

public class AttendanceStudentInfoBean {
    public String attendanceId;
    public double attendanceRate;
    public String nickname;
    public String sex;
    public String userSno;
    public long userId;
    public Map<String,Integer> statistics;
}
