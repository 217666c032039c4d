/*
 * Carries one QuestionCount per knowledge point as the Result payload of ParadigmModelInfo; each
 * entry pairs a knowledgeId with its questionSum, and there is no total field.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Number of questions of each knowledge point.
 */
public class ResultExamQuestionCountList extends ParadigmModelInfo<ResultExamQuestionCountList.Result> {

    public static class Result implements Serializable {
        public List<QuestionCount> list;
    }

    public static class QuestionCount implements Serializable {
        public int knowledgeId;
        public int questionSum;
    }
}
