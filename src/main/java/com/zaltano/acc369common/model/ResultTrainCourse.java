/*
 * Response wrapper listing training courses. total counts all courses, while list holds the
 * TrainCourseInfo entries returned.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.bean.TrainCourseInfo;

import java.util.List;

public class ResultTrainCourse extends ParadigmModelInfo<ResultTrainCourse.Result> {
    public static class Result {
        /**
         * 所有训练课程数量
         */
        public int total;
        /**
         * 训练课程实体对象数组
         */
        public List<TrainCourseInfo> list;
    }
}
