/*
 * Server reply for one attendance check. Its Result holds the check's id, name and time, and one
 * AttendanceStateInfo per student.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * One attendance check with the state of each student.
 */
public class ResultAttendanceDetailInfo extends ParadigmModelInfo<ResultAttendanceDetailInfo.Result> {

    public static class Result implements Serializable {
        public String attId;
        public String attName;
        public long attTime;
        public List<AttendanceStateInfo> studentData;
    }
}
