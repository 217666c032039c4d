/*
 * Reports entering or leaving a live room as one JSON-RPC call on BaseApi, keyed by the session
 * id. Offline it only shows a toast, and the callback hears nothing.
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
 * Live room reports.
 */
public class RoomApi extends BaseApi {

    private static RoomApi instance = new RoomApi();

    public static RoomApi getInstance() {
        if (instance == null) {
            instance = new RoomApi();
        }
        return instance;
    }

    /**
     * Reports that the user entered (0) or left (1) the room.
     */
    public void reportRoomState(Context context, final ResponseCallback<ResultStateInfo> callback, String sessionId, int state, int avRoomId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_SESSION_ID, sessionId);
            // state and avRoomId are sent as given; nothing here limits state to 0 or 1.
            params.put("state", state);
            params.put("avRoomId", avRoomId);
            // A new ResultStateInfo only tells ResponseHandler which class to parse the reply
            // into.
            postJsonRpc(context, "room.state.report", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }
}
