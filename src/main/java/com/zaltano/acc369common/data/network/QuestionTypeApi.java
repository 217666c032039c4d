/*
 * Lists question types, for one subject or for all, as a single JSON-RPC call on BaseApi. Offline
 * it only shows a toast; otherwise it posts the common parameters with a ResponseHandler that
 * parses the reply into ResultQuestionTypeList.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.bean.ResultQuestionTypeList;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;

import util.ToastUtil;

/**
 * Question types of the subjects.
 */
public class QuestionTypeApi extends BaseApi {

    private static QuestionTypeApi instance = new QuestionTypeApi();

    public static QuestionTypeApi getInstance() {
        if (instance == null) {
            instance = new QuestionTypeApi();
        }
        return instance;
    }

    /**
     * 题型列表; a subjectId of 0 or less means all subjects.
     */
    public void loadQuestionTypes(Context context, final ResponseCallback<ResultQuestionTypeList> callback, String sessionId, int subjectId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            // This call identifies the user with the session id key, not the token key that the
            // class and discussion calls use.
            params.put(GlobalConstants.KEY_SESSION_ID, sessionId);
            // Example: subjectId 0 or -1 omits the key and lists every subject's types, while 5
            // sends it.
            if (subjectId > 0) {
                params.put("subjectId", subjectId);
            }
            postJsonRpc(context, "question.type.list", params, new ResponseHandler(context, callback, new ResultQuestionTypeList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }
}
