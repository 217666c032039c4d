/*
 * Holds the attendance state of one student, as sent in an update.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * The attendance state of one student, as sent in an update.
 */
public class AttendanceStateInfo implements Serializable {
    public String studentUserId;
    public String state;
}
