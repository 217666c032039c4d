/*
 * Response wrapper for orders, holding a total count, two further counts (payTotal and nPayTotal)
 * and the list of OrderInfo entries.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.bean.OrderInfo;

import java.util.List;

public class ResultOrderList extends ParadigmModelInfo<ResultOrderList.Result> {
    public static class Result {
        public int total;
        public int payTotal;
        public int nPayTotal;

        public List<OrderInfo> list;
    }
}
