/*
 * Sends user feedback. sendFeedback puts the shared fields, ak, the content text and appType into
 * a map and posts it as feedback.add, with the reply read as ResultStateInfo through the caller's
 * ResponseCallback. There is no connectivity check or loading signal, and getInstance returns the
 * instance created at class load.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.bean.ResultStateInfo;

import java.util.HashMap;


public class FeedbackApi extends BaseApi {

    public static FeedbackApi instance = new FeedbackApi();

    public static FeedbackApi getInstance() {
        return instance;
    }

    /**
     * 意见反馈
     * @param context
     * @param responseCallback
     * @param ak
     * @param content
     * @param appType
     */
    public void sendFeedback(Context context, final ResponseCallback<ResultStateInfo> responseCallback, String ak, String content, String appType) {
        HashMap<String, Object> pairs = new HashMap<>();
        addCommonParams(pairs);
        pairs.put(GlobalConstants.KEY_AK, ak);
        pairs.put("content", content);
        pairs.put("appType", appType);
        postJsonRpc(context, "feedback.add", pairs,
                new ResponseHandler(context, responseCallback, new ResultStateInfo()));
    }
}
