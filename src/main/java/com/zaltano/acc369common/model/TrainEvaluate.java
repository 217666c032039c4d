/*
 * Describes one course evaluation. Its serializable result holds ids, the user name, a score as
 * double, the evaluation text and create and update times as long values.
 * ResultTrainCourseCommentListEvaluate and ResultTrainDetail both list this Result type.
 */
package com.zaltano.acc369common.model;

import java.io.Serializable;

public class TrainEvaluate extends ParadigmModelInfo<TrainEvaluate.Result> implements Serializable {

    public static class Result implements Serializable {

        /**
         *  评价id
         */
        public String evaluateId;
        /**
         *  用户名字
         */
        public String userName;
        /**
         *  用户id
         */
        public long userId;
        /**
         *  评分
         */
        public double score;
        /**
         *  评价内容
         */
        public String evaluate;
        /**
         *  创建时间
         */
        public long createTime;
        /**
         *  更新时间
         */
        public long updateTime;

    }

}
