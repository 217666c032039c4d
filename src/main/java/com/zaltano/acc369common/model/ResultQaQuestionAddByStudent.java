/*
 * Parses the reply to a question a student asks, with a success flag and the new question's id.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;

/**
 * Reply to a new question.
 */
public class ResultQaQuestionAddByStudent extends ParadigmModelInfo<ResultQaQuestionAddByStudent.Result> {

    public static class Result implements Serializable {
        public boolean state;
        /**
         * Identifies the new question in later requests, such as fetching its details.
         */
        public String questionId;
    }
}
