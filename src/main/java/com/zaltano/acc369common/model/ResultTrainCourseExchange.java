/*
 * Response wrapper for an exchange, holding a boolean state and the name of the training course.
 */
package com.zaltano.acc369common.model;

public class ResultTrainCourseExchange extends ParadigmModelInfo<ResultTrainCourseExchange.Result> {
    public static class Result {
        /**
         * 兑换结果
         */
        public boolean state;
        public String trainCourseName;
    }
}
