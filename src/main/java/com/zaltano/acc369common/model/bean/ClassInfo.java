/*
 * Holds the id and name of a teaching class.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * A teaching class a job is published to.
 */
public class ClassInfo implements Serializable {
    public String teachingClassId;
    public String teachingClassName;
}
