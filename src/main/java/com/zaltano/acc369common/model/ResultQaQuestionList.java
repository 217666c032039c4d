/*
 * Parses a page of questions from the list reply.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import com.zaltano.acc369common.model.bean.QaQuestionInfo;
import java.io.Serializable;
import java.util.List;

/**
 * One page of questions.
 */
public class ResultQaQuestionList extends ParadigmModelInfo<ResultQaQuestionList.Result> {

    public static class Result implements Serializable {
        /**
         * The full number of questions, which can be more than the entries in this page's list.
         */
        public int total;
        public List<QaQuestionInfo> list;
    }
}
