/*
 * Public Serializable holder for one question type of a subject, with its code, name, objectively
 * and answerClient as sent by the server.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * A question type of a subject.
 */
public class QuestionTypeBean implements Serializable {
    public int subjectId;
    public String questionType;
    public String questionTypeName;
    public String objectively;
    public int answerClient;
}
