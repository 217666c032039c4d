/*
 * Specialises ParadigmModelInfo with a Result payload that holds one list of per-student
 * attendance states.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;

import java.util.List;

public class ResultAttendanceStudentStateInfo extends ParadigmModelInfo<ResultAttendanceStudentStateInfo.Result> {
    public static class Result{
        public List<AttendanceStudentState> list;
    }
}
