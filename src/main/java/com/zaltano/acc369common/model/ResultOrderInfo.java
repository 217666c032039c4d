/*
 * Response wrapper whose result carries only an order id.
 */
package com.zaltano.acc369common.model;

public class ResultOrderInfo extends ParadigmModelInfo<ResultOrderInfo.Result> {

    public static class Result {
        public String orderId;
    }
}
