/*
 * Public Serializable holder for one course order. It holds the course, the time range, the price
 * split into cash, coupon and still-to-pay amounts, the state, the allowed payment methods and the
 * course images.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course order, as listed and as fetched by id. state: "n" unpaid, "p" paid, "c" cancelled.
 */
public class OrderInfo implements Serializable {
    public String orderId;
    public String trainCourseId;
    public String trainCourseName;
    public long startTime;
    public long endTime;
    public long createTime;
    public long updateTime;
    /**
     * The amounts are doubles, so sums of them can pick up small rounding errors.
     */
    public double price;
    public double cashPaidAmount;
    public double couponPaidAmount;
    public double needPaidAmount;
    public int exchangeCodePaid;
    public String state;
    public String[] paymentMethods;
    public List<ImageUrl> imageUrl;
}
