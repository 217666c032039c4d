/*
 * Pages through live lessons with an optional search text and state filter, as one JSON-RPC call
 * on BaseApi. The network is checked first, and offline only a toast appears. Otherwise the common
 * parameters, the token and the filters are posted with a ResponseHandler that parses the reply
 * into ResultLiveList.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;
import android.text.TextUtils;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.bean.ResultLiveList;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;

import util.ToastUtil;

/**
 * Live lessons.
 */
public class LiveApi extends BaseApi {

    private static LiveApi instance = new LiveApi();

    public static LiveApi getInstance() {
        if (instance == null) {
            instance = new LiveApi();
        }
        return instance;
    }

    /**
     * 直播列表. query and state are sent only when given.
     */
    public void getLiveList(Context context, final ResponseCallback<ResultLiveList> callback, String token, String query, String state, int pageNum, int pageSize) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            // TextUtils.isEmpty drops both null and empty strings, so clearing the search box
            // sends no query key at all.
            if (!TextUtils.isEmpty(query)) {
                params.put("query", query);
            }
            if (!TextUtils.isEmpty(state)) {
                params.put("state", state);
            }
            // Paging is always sent, with or without filters.
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            postJsonRpc(context, "live.list", params, new ResponseHandler(context, callback, new ResultLiveList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }
}
