/*
 * Server reply with a student's attendance. Its Result holds the summary figures, the list of
 * AttendanceSimpleInfo records and a total count.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * A student's attendance records and counts.
 */
public class ResultAttendanceStudentInfo extends ParadigmModelInfo<ResultAttendanceStudentInfo.Result> {

    public static class Result implements Serializable {
        public int total;
        public AttendanceStudentStatisticsInfo studentAttendanceData;
        public List<AttendanceSimpleInfo> list;
    }
}
