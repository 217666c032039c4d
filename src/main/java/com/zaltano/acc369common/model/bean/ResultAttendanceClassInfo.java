/*
 * Specialises ParadigmModelInfo with a Result payload that holds one list of attendance class
 * summaries.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;

import java.util.List;

public class ResultAttendanceClassInfo extends ParadigmModelInfo<ResultAttendanceClassInfo.Result> {
    public static class Result{
        public List<AttendanceClassBean> list;
    }
}
