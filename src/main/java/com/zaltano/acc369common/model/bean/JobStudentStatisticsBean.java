/*
 * Public Serializable holder for one student's result on one job. It holds the job's ids and name,
 * the class and the student's rank in it, the job time range, the scores and the annotation flags.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * The result of one job of a student.
 */
public class JobStudentStatisticsBean implements Serializable {
    public int subjectId;
    public String jobId;
    public String cardId;
    public String jobName;
    public String className;
    public int classRanking;
    public String useFor;
    public String state;
    public long jobStartTime;
    public long jobEndTime;
    public double objectiveScore;
    public double score;
    public int needAnnotation;
    public int jobAnnotationComplete;
}
