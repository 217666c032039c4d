/*
 * Holds one attendance record of a student.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * One attendance record of a student.
 */
public class AttendanceSimpleInfo implements Serializable {
    public String attId;
    public String attName;
    public String state;
    /**
     * A numeric time value; the unit is not fixed here.
     */
    public long attTime;
}
