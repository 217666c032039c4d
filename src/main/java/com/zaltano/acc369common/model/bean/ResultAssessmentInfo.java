/*
 * Server reply listing weak knowledge points. Its Result holds WeakPoint entries, each with a
 * knowledgeId, a name and a rightRate.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * The weak points of a subject.
 */
public class ResultAssessmentInfo extends ParadigmModelInfo<ResultAssessmentInfo.Result> {

    /**
     * list may be null or empty when the server sends no points.
     */
    public static class Result implements Serializable {
        public List<WeakPoint> list;
    }

    public static class WeakPoint implements Serializable {
        public int knowledgeId;
        public String name;
        public double rightRate;
    }
}
