/*
 * Holds a student's attendance counts and overall rate.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * A student's attendance counts and rate.
 */
public class AttendanceStudentStatisticsInfo implements Serializable {
    /**
     * A double rate, with the counts kept as separate integer totals.
     */
    public double atRate;
    public int attSum;
    public int atSum;
    public int abSum;
    public int laSum;
    public int leSum;
}
