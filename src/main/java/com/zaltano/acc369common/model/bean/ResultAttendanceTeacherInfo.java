/*
 * Server reply listing a class's attendance checks. Its Result holds the checks and a total, and
 * reuses ResultAttendanceClassStatistics.Result for the summary.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * The attendance checks of a class.
 */
public class ResultAttendanceTeacherInfo extends ParadigmModelInfo<ResultAttendanceTeacherInfo.Result> {

    public static class Result implements Serializable {
        public int total;
        public List<AttendanceSimpleInfo> list;
        public ResultAttendanceClassStatistics.Result statistics;
    }
}
