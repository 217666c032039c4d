/*
 * Adds and removes collected questions over JSON-RPC. Unlike the callback-based APIs, each call
 * reports through an Android Handler: a doGetting message is sent before posting, and
 * ResponseHandler is given the same Handler together with the caller's resultCode. Requests carry
 * the ak value instead of a token, and offline calls only show a toast.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import util.ToastUtil;

/**
 * The student's collected (starred) questions.
 */
public class CollectNetApi extends BaseApi {

    private static CollectNetApi instance = new CollectNetApi();

    public static CollectNetApi getInstance() {
        if (instance == null) {
            instance = new CollectNetApi();
        }
        return instance;
    }

    /**
     * 收藏题目
     */
    public void addCollect(Context context, final Handler responseHandler, String ak, String questionId, int resultCode) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // sendMessage only queues the message, so the Handler processes it later on its own
            // looper thread.
            Message msg = new Message();
            msg.what = R.id.doGetting;
            responseHandler.sendMessage(msg);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_AK, ak);
            // A single id is sent as a string under questionId.
            params.put("questionId", questionId);
            postJsonRpc(context, "question.collect.add", params, new ResponseHandler(context, responseHandler, new ResultStateInfo(), resultCode));
        } else {
            // Offline, the Handler gets no doGetting message; only the toast appears.
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 取消收藏
     */
    public void deleteCollect(Context context, final Handler responseHandler, String ak, List<String> questionIds, int resultCode) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Message msg = new Message();
            msg.what = R.id.doGetting;
            responseHandler.sendMessage(msg);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_AK, ak);
            // The whole list goes in as one value under questionIds, so several ids travel in one
            // request; an empty list still sends a request.
            params.put("questionIds", questionIds);
            postJsonRpc(context, "question.collect.delete", params, new ResponseHandler(context, responseHandler, new ResultStateInfo(), resultCode));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }
}
