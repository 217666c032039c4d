/*
 * Public Serializable holder for one option of a choice question: its letter, its content and two
 * answer flags.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * One option of a choice question.
 */
public class OptionSet implements Serializable {
    public String letter;
    public String content;
    public String isAnswer;
    /**
     * A boolean, while isAnswer is a String. The two fields are read in different ways.
     */
    public boolean isSelected;
}
