/*
 * Marks messages read, either one by id or all of a type within a class, as JSON-RPC calls on
 * BaseApi. Both methods check the network, call sendGettingMessage, add the common parameters and
 * the token, and post with a ResponseHandler that parses the reply into ResultStateInfo. Offline
 * they only show a toast.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;

import util.ToastUtil;

/**
 * Marks messages as read.
 */
public class MessageApi extends BaseApi {

    private static MessageApi instance = new MessageApi();

    public static MessageApi getInstance() {
        if (instance == null) {
            instance = new MessageApi();
        }
        return instance;
    }

    /**
     * Marks one message read; the type is sent only when given.
     */
    public void readMessage(Context context, final ResponseCallback<ResultStateInfo> callback, String token, String messageId, String messageType) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("messageId", messageId);
            // Only null leaves the type out; unlike the TextUtils.isEmpty checks in the other
            // request classes, an empty string is still sent.
            if (messageType != null) {
                params.put("messageType", messageType);
            }
            postJsonRpc(context, "message.read", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * Marks read every message of a type (and sub type, when given) of a class.
     */
    public void markReadByClass(Context context, final ResponseCallback<ResultStateInfo> callback, String token, String messageType, String messageType2nd, String teachingClassId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            // The main type is always put, even when null; only the sub type is optional.
            params.put("messageType", messageType);
            // A null sub type is left out, so the whole type is marked; any other value, including
            // "", is sent.
            if (messageType2nd != null) {
                params.put("messageType2nd", messageType2nd);
            }
            params.put("teachingClassId", teachingClassId);
            postJsonRpc(context, "message.read.by.type", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }
}
