/*
 * Wraps the order-related JSON-RPC calls behind one shared instance. Each public method first
 * checks connectivity. If offline, it shows the checkNetwork toast and never passes the callback
 * on. If online, it fills a HashMap with the common params, the session id and call-specific keys.
 * It then posts the map under a method name with a ResponseHandler that pairs the callback with a
 * new, empty result object of the callback's type. PayState supplies the string form of the
 * optional list filter.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.ResultOrderCancel;
import com.zaltano.acc369common.model.ResultOrderGetById;
import com.zaltano.acc369common.model.ResultOrderInfo;
import com.zaltano.acc369common.model.ResultOrderList;
import com.zaltano.acc369common.model.ResultPayCreate;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;

import util.ToastUtil;

public class ApiOrder extends BaseApi {

    /**
     * Created eagerly when the class loads, so getInstance normally returns this object without
     * building another.
     */
    private static ApiOrder instance = new ApiOrder();

    public static ApiOrder getInstance() {
        if (instance == null) {
            instance = new ApiOrder();
        }
        return instance;
    }

    /**
     * toString returns the stored value, which is the exact string listUserOrders sends as
     * "state".
     */
    public enum PayState{
        p("p"),
        n("n");

        private String value;

        PayState(String value) {
            this.value = value;
        }

        @Override
        public String toString() {return this.value;}
    }

    /**
     * 创建订单
     * @param context
     * @param callback
     * @param trainCourseId
     */
    public void createTrainCourseOrder(Context context, final ResponseCallback<ResultOrderInfo> callback, String sessionId, String organId, String trainCourseId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // This is called before the params are built. Callers therefore see it only when the
            // network check passed.
            this.sendGettingMessage(callback);
            HashMap<String, Object> paramMap = new HashMap<String, Object>();
            // Common params go in first. Keys put after them with the same name would replace the
            // common value.
            addCommonParams(paramMap);
            paramMap.put(GlobalConstants.KEY_SESSION_ID, sessionId);
            paramMap.put("organId", organId);
            paramMap.put("trainCourseId", trainCourseId);
            // The empty ResultOrderInfo must match the callback's type argument, because both go
            // to the same ResponseHandler.
            postJsonRpc(context, "train.course.order.create", paramMap, new ResponseHandler(context, callback, new ResultOrderInfo()));
        } else {
            // Offline requests stop here. No RPC is sent and the callback is not handed to any
            // handler.
            ToastUtil.showToast(context, R.string.checkNetwork);
        }
    }


    /**
     * 创建现金支付
     */
    public void createCashPayment(Context context, final ResponseCallback<ResultOrderGetById> callback, String sessionId, String nanajOrderId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            this.sendGettingMessage(callback);
            HashMap<String, Object> paramMap = new HashMap<String, Object>();
            addCommonParams(paramMap);
            paramMap.put(GlobalConstants.KEY_SESSION_ID, sessionId);
            paramMap.put("orderId", nanajOrderId);
            paramMap.put("paymentMethod", "z"); // 现金支付
            // Sends "order.cash.pay.create" and reads the reply as ResultOrderGetById.
            postJsonRpc(context, "order.cash.pay.create", paramMap, new ResponseHandler(context, callback, new ResultOrderGetById()));
        } else {
            ToastUtil.showToast(context, R.string.checkNetwork);
        }
    }


    /**
     * 创建现金支付
     */
    public void createCashPaymentResult(Context context, final ResponseCallback<ResultPayCreate> callback, String sessionId, String nanajOrderId) {
        // Builds exactly the same request as createCashPayment: same RPC name, keys and "z"
        // method. Only the reply type differs (ResultPayCreate), so the caller chooses how to read
        // the response by which method it calls.
        if (NetworkUtils.isNetworkAvailable(context)) {
            this.sendGettingMessage(callback);
            HashMap<String, Object> paramMap = new HashMap<String, Object>();
            addCommonParams(paramMap);
            paramMap.put(GlobalConstants.KEY_SESSION_ID, sessionId);
            paramMap.put("orderId", nanajOrderId);
            paramMap.put("paymentMethod", "z"); // 现金支付
            postJsonRpc(context, "order.cash.pay.create", paramMap, new ResponseHandler(context, callback, new ResultPayCreate()));
        } else {
            ToastUtil.showToast(context, R.string.checkNetwork);
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder(final Context context, final ResponseCallback<ResultOrderCancel> callback, String sessionId, String orderId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            this.sendGettingMessage(callback);
            HashMap<String, Object> paramMap = new HashMap<String, Object>();
            addCommonParams(paramMap);
            paramMap.put(GlobalConstants.KEY_SESSION_ID, sessionId);
            paramMap.put("orderId", orderId);
            // Only the session id and orderId are sent beyond the common params.
            postJsonRpc(context, "order.cancel", paramMap, new ResponseHandler(context, callback, new ResultOrderCancel()));
        } else {
            ToastUtil.showToast(context, R.string.checkNetwork);
        }
    }

    /**
     * 根据id获取订单信息
     */
    public void getOrderById(final Context context, final ResponseCallback<ResultOrderGetById> callback, String sessionId, String nanajOrderId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            this.sendGettingMessage(callback);
            HashMap<String, Object> paramMap = new HashMap<String, Object>();
            addCommonParams(paramMap);
            paramMap.put(GlobalConstants.KEY_SESSION_ID, sessionId);
            paramMap.put("orderId", nanajOrderId);
            // Sends the id under the key "orderId", as the payment calls do.
            postJsonRpc(context, "order.get.by.id", paramMap, new ResponseHandler(context, callback, new ResultOrderGetById()));
        } else {
            ToastUtil.showToast(context, R.string.checkNetwork);
        }
    }

    /**
     * 获取交易订单列表
     */
    public void listUserOrders(final Context context, String sessionId, PayState state,
                                        int pageNum, int pageSize, final ResponseCallback<ResultOrderList> callback) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String, Object> paramMap = new HashMap<String, Object>();
            addCommonParams(paramMap);
            paramMap.put(GlobalConstants.KEY_SESSION_ID, sessionId);
            // A null state leaves the key out, so no state filter is sent. p or n sends that one
            // letter.
            if (state != null) {
                paramMap.put("state", state.toString());
            }
            // The paging values are passed through without range checks, so zero or negative
            // numbers reach the server as they are.
            paramMap.put("pageNum", pageNum);
            paramMap.put("pageSize", pageSize);
            postJsonRpc(context, "order.user.list", paramMap, new ResponseHandler(context, callback, new ResultOrderList()));
        } else {
            ToastUtil.showToast(context, R.string.checkNetwork);
        }
    }
}
