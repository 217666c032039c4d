/*
 * Extends SubjectBean with a subject type and a SubjectModule; the module names the kinds of
 * exercise by useFor value and holds one AssessmentInfo per kind with the student's figures.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A subject a teacher teaches (a SubjectBean with its type and exercise modules).
 */
public class SubjectInfo extends SubjectBean {
    public String subjectType;
    public SubjectModule subjectModule;

    /**
     * The kinds of exercise a subject offers.
     */
    public static class SubjectModule implements Serializable {
        public String examCourseName;
        public List<String> useForList;
        /**
         * The student's figures per kind of exercise (matched by useFor).
         */
        public List<AssessmentInfo> assessmentList;
        
        /**
         * Returns the list object itself, not a copy, so changes a caller makes to it show up in
         * this module.
         */
        public List<String> getUseForList() {
           return useForList;
        }
    }

    public static class AssessmentInfo implements Serializable {
        public String useFor;
        public String name;
        /**
         * Percentages (50.0 = 50%).
         */
        public double completeRate;
        public double rightRate;
        public int uniqueSubmitAnswerSum;
        public double avgScore;
    }
}
