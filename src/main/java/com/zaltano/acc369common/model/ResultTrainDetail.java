/*
 * Response wrapper with the full detail of one training course. It holds province and
 * organisation, original and discount price, sale and evaluation counts, and start, end,
 * stop-sale, update and remaining times as long values. It also holds intro and outline text, a
 * purchase flag, embedded evaluations and teachers. Both the wrapper and its result are
 * Serializable, so every nested type stored here must also be serializable for Java serialization
 * of this object to succeed.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.bean.ImageUrl;
import com.zaltano.acc369common.model.bean.Teacher;

import java.io.Serializable;
import java.util.List;

public class ResultTrainDetail extends ParadigmModelInfo<ResultTrainDetail.Result> implements Serializable {

    public static class Result implements Serializable {

        /**
         * 	省id
         */

        public int province_id;
        /**
         * 	省名字
         */
        public String provinceName;
        /**
         * 	机构名字
         */
        public String organName;
        /**
         * 	训练课程id
         */
        public String trainCourseId;
        /**
         * 	课程图片地址
         */
        public List<ImageUrl> imageUrl;
        /**
         * 	训练课程名字
         */
        public String trainCourseName;
        /**
         * 	销售总量
         */
        public int saleSum;
        /**
         * 	评价总数
         */
        public int evaluateSum;
        /**
         * 	开播时间
         */
        public long startTime;
        /**
         * 	结束时间
         */
        public long endTime;
        /**
         * 	停止售卖时间
         */
        public long stopTime;
        /**
         * 	训练课程原价
         */
        public double price;
        /**
         * 	训练课程的折扣价
         */
        public double discountPrice;
        /**
         * 	训练课程简介
         */
        public String intro;
        public String organId;
        /**
         * 	订单购买标识
         */
        public int buyFlag;
        /**
         * 	用户的评价对象数组
         */
        public List<TrainEvaluate.Result> trainEvaluates;

        /**
         * 	训练课程提纲
         */
        public String outline;
        /**
         * 	训练课程更新时间
         */
        public long updateTime;
        /**
         *  剩余时间
         */
        public long leftTime;

        /**
         * 教师信息集合
         */
        public List<Teacher> teachers;
    }

}
