/*
 * Server reply with each student's attendance statistics for a class. Its Result holds a total
 * count and one AttendanceStudentStatisticsInfo per student.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Attendance rate of each student of a class.
 */
public class ResultAttendanceRateInfo extends ParadigmModelInfo<ResultAttendanceRateInfo.Result> {

    public static class Result implements Serializable {
        public int total;
        public List<AttendanceStudentStatisticsInfo> list;
    }
}
