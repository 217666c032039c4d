/*
 * Server reply with a class's attendance figures. Its Result holds atRate and the counts attSum,
 * atSum, abSum, laSum and leSum as the server names them.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;

/**
 * Attendance counts of a class.
 */
public class ResultAttendanceClassStatistics extends ParadigmModelInfo<ResultAttendanceClassStatistics.Result> {

    public static class Result implements Serializable {
        public double atRate;
        public int attSum;
        public int atSum;
        public int abSum;
        public int laSum;
        public int leSum;
    }
}
