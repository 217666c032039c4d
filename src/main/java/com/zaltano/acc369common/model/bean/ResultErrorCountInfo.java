/*
 * Carries one ErrorCount per subject as the Result payload of ParadigmModelInfo; each entry pairs
 * a subjectId with its count, and there is no paging total.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Number of wrong questions of each subject.
 */
public class ResultErrorCountInfo extends ParadigmModelInfo<ResultErrorCountInfo.Result> {

    public static class Result implements Serializable {
        public List<ErrorCount> list;
    }

    public static class ErrorCount implements Serializable {
        public int subjectId;
        public int count;
    }
}
