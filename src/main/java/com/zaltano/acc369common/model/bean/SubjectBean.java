/*
 * Holds a subject's numeric id and name; SubjectInfo extends it with more fields.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * A subject.
 */
public class SubjectBean implements Serializable {
    public int subjectId;
    public String subjectName;
}
