/*
 * Specialises ParadigmModelInfo with a Result payload that carries an integer total and one list
 * of attendance records.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;

import java.util.List;

public class ResultAttendanceInfo extends ParadigmModelInfo<ResultAttendanceInfo.Result> {
    public static class Result{
        public int total;
        public List<AttendanceBean> list;
    }
}
