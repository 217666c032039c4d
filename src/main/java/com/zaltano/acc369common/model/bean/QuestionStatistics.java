/*
 * Public Serializable holder for how a class answered one question, with completionRate and
 * rightRate as floats.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * How a class answered one question.
 */
public class QuestionStatistics implements Serializable {
    public String questionId;
    public String questionType;
    public int no;
    public float completionRate;
    public float rightRate;
}
