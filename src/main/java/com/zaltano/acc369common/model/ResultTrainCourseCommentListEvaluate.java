/*
 * Response wrapper listing course evaluations. Its entries reuse TrainEvaluate.Result, the same
 * type ResultTrainDetail embeds as trainEvaluates.
 */
package com.zaltano.acc369common.model;

import java.util.List;

public class ResultTrainCourseCommentListEvaluate extends ParadigmModelInfo<ResultTrainCourseCommentListEvaluate.Result> {

    public static class Result {
        /**
         * 	共有多少条评价
         */
        public int total;
        /**
         * 	评价对象数组
         */
        public List<TrainEvaluate.Result> list;
    }

}
