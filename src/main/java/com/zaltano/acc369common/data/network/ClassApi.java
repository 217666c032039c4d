/*
 * Three teaching class requests built the same way: with the network up, the callback gets its
 * start signal, the common parameters and token go into a map, and postJsonRpc sends a JSON-RPC
 * method with a ResponseHandler that parses into a fresh result bean. With the network down
 * nothing is sent and the callback hears nothing; at most a toast appears.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.bean.ResultClassesInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.model.bean.ResultTeachingList;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;

import util.ToastUtil;

/**
 * Teaching class requests: the user's classes and joining one.
 */
public class ClassApi extends BaseApi {

    /**
     * The instance is made at class load, so getInstance finds it already set.
     */
    private static ClassApi instance = new ClassApi();

    public static ClassApi getInstance() {
        if (instance == null) {
            instance = new ClassApi();
        }
        return instance;
    }

    /**
     * 班级列表
     */
    public void getClassList(Context context, final ResponseCallback<ResultClassesInfo> callback, String token, boolean isSilent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The start signal goes out only after the network check passes, so an offline call
            // never tells the callback that a request began.
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            // Common parameters go in first; a later put with the same key replaces the earlier
            // value in the HashMap.
            params.put(GlobalConstants.KEY_TOKEN, token);
            // A new ResultClassesInfo per call is the type ResponseHandler fills, and isSilent is
            // passed along to the handler.
            postJsonRpc(context, "class.list", params, new ResponseHandler(context, callback, new ResultClassesInfo(), isSilent));
        } else {
            // A silent request fails offline without any toast.
            if (!isSilent) {
                ToastUtil.show(context, R.string.checkNetwork);
            }
        }
    }

    /**
     * 用邀请码加入班级
     */
    public void joinClass(Context context, final ResponseCallback<ResultStateInfo> callback, String token, String inviteCode) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("inviteCode", inviteCode);
            // Unlike getClassList there is no silent flag, so offline always toasts and the
            // handler is built without one.
            postJsonRpc(context, "class.join", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * The teaching classes the user belongs to.
     */
    public void requestClassList(Context context, final ResponseCallback<ResultTeachingList> callback, String token) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            // Same flow as getClassList under method "teaching.class.list", parsed into
            // ResultTeachingList, whose Result type is what UserManager caches.
            postJsonRpc(context, "teaching.class.list", params, new ResponseHandler(context, callback, new ResultTeachingList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }
}
