/*
 * Holds one subject a student account can study, by id and name.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * A subject a student account can study.
 */
public class AccountBasicChildSubject implements Serializable {
    public int subjectId;
    public String subjectName;
}
