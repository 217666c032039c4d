/*
 * Public Serializable holder for one practice paper with the student's card, answer state and
 * score.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * A practice paper with the student's result.
 */
public class PaperInfo implements Serializable {
    public String paperId;
    public String cardId;
    public String paperName;
    public String answerState;
    public double score;
}
