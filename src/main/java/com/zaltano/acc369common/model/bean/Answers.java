/*
 * Holds the answer to one question together with the answers to its child questions, ready to be
 * sent back.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The answer given to one question, with the answers of its child questions.
 */
public class Answers implements Serializable {
    public String questionId;
    public String answerSet;
    /**
     * Starts as an empty list, so a question without children serialises an empty array rather
     * than null.
     */
    public List<ChildAnswer> childAnswers = new ArrayList<>();

    public static class ChildAnswer implements Serializable {
        public String questionId;
        public String answerSet;
    }
}
