/*
 * Plain Serializable holder with public fields for one class of a class list: its id and name,
 * with the organId and organName it belongs to.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * A class in the class list.
 */
public class ClassWrapBean implements Serializable {
    public String classId;
    public String className;
    public String organId;
    public String organName;
}
