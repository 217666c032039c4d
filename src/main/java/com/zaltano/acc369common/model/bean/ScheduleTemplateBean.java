/*
 * Holds one lesson slot: its sequence number and its begin and end times as strings.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * One lesson number of the school's day.
 */
public class ScheduleTemplateBean implements Serializable {
    public int sequence;
    public String beginTime;
    public String endTime;
}
