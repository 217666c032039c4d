/*
 * Response wrapper for a single order. Its serializable result flattens course and order data into
 * public fields: ids, times as long values, amounts as doubles, an exchange-code flag as int,
 * state as a string and the accepted payment methods as an array.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.bean.ImageUrl;

import java.io.Serializable;
import java.util.List;

public class ResultOrderGetById extends ParadigmModelInfo<ResultOrderGetById.Result> {

    public static class Result implements Serializable {
        /**
         * 	课程主键id
         */
        public String trainCourseId;
        /**
         * 	课程名字
         */
        public String trainCourseName;
        /**
         * 	订单主键id
         */
        public String orderId;
        /**
         * 	开播时间
         */
        public long startTime;
        /**
         * 	结束时间
         */
        public long endTime;
        /**
         * 	订单创建时间
         */
        public long createTime;
        /**
         * 	更新时间
         */
        public long updateTime;
        /**
         * 	订单价格
         */
        public double price;
        /**
         * 	用户已支付现金
         */
        public double cashPaidAmount;
        /**
         * 	用户已支付优惠金额
         */
        public double couponPaidAmount;
        /**
         * 	兑换码已支付
         */
        public int exchangeCodePaid;
        /**
         * 	订单状态
         */
        public String state;
        /**
         * 	订单需要支付的金额
         */
        public double needPaidAmount;
        /**
         * 	支付方式
         */
        public String[] paymentMethods;

        /**
         * Image URL entries, held as a List while paymentMethods is an array, so code reading both
         * handles two collection kinds.
         */
        public List<ImageUrl> imageUrl;
    }

}
