/*
 * Public-field attendance summary of a class, with its head teacher, student and attendance
 * totals, rate, and a nested list of subject id and name pairs.
 */
package com.zaltano.acc369common.model.bean;

import java.util.List;

public class AttendanceClassBean {
    public String classId;
    public String className;
    public long headTeacherUserId;
    public int certId;
    public double attendanceRate;
    public int studentSum;
    public int attendanceTotal;
    public List<SubjectInfo> subjectList;

    public static class SubjectInfo {
        public int subjectId;
        public String subjectName;
    }
}
