package com.zaltano.acc369common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course of exercises in a class.
 */
public class CourseInfoBean implements Serializable {
    public String courseId;
    public String courseName;
    public String examCourseId;
    public int subjectId;
    public List<String> useFors;

    public static class AssessmentInfo implements Serializable {
        public String useFor;
        public String name;
    }
}
