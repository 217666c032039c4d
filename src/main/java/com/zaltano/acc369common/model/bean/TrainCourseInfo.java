/*
 * A Serializable bean for one training course: its ids, its organisation, its image list, its
 * prices, its evaluation and sales counts, and its time stamps.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;
import java.util.List;

public class TrainCourseInfo implements Serializable {
    public String trainCourseId;
    public String trainCourseName;
    public String organId;
    public String organName;
    public List<ImageUrl> imageUrl;
    public double price;
    public double discountPrice;
    public int evaluateSum;
    public int saleSum;
    public long startTime;
    public long endTime;
    public long stopTime;
    public long updateTime;


}
