/*
 * Carries one course of a class and the student's figures on it, kept as public Serializable
 * fields. The course holds its ids and names, the subject, the useFors kinds of exercise and one
 * AssessmentInfo per kind.
 */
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
    public String examCourseName;
    public int subjectId;
    public List<String> useFors;
    /**
     * The student's figures per kind of exercise (matched by useFor).
     */
    public List<AssessmentInfo> assessmentList;

    /**
     * Figures for one kind of exercise. Pick the entry for a kind by comparing useFor with an
     * entry of useFors.
     */
    public static class AssessmentInfo implements Serializable {
        public String useFor;
        public String name;
        /**
         * A fraction (0.875 = 87.5%).
         */
        public double questionAnswerRightRate;
        public int questionAnswerSum;
        public int paperSubmitSum;
        public double paperAvgScore;
    }
}
