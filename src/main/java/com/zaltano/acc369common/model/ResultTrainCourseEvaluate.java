/*
 * Response wrapper whose result reports only a boolean state as the evaluation result.
 */
package com.zaltano.acc369common.model;

public class ResultTrainCourseEvaluate extends ParadigmModelInfo<ResultTrainCourseEvaluate.Result> {

    public static class Result {
        /**
         * 评价结果
         */
        public boolean state;
    }

}
