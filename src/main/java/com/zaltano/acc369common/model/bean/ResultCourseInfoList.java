/*
 * Carries CourseInfoBean entries and their total as the Result payload of ParadigmModelInfo; total
 * is a separate number from the size of list.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Courses.
 */
public class ResultCourseInfoList extends ParadigmModelInfo<ResultCourseInfoList.Result> {

    public static class Result implements Serializable {
        public int total;
        public List<CourseInfoBean> list;
    }
}
