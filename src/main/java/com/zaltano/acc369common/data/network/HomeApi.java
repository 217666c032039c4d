/*
 * Fetches the banner list for one position of an organisation as a single JSON-RPC call, with a
 * silent mode for loads the user did not ask for.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.ResultBannerList;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;

import util.ToastUtil;

/**
 * Content of the discover page.
 */
public class HomeApi extends BaseApi {

    private static HomeApi instance = new HomeApi();

    public static HomeApi getInstance() {
        if (instance == null) {
            instance = new HomeApi();
        }
        return instance;
    }

    /**
     * Banners of a position of an organisation.
     */
    public void requestBannerList(Context context, final ResponseCallback<ResultBannerList> callback, String token, String organId, String position, boolean isSilent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("organId", organId);
            params.put("position", position);
            // isSilent is passed on, so ResponseHandler also shows no toast for a bad line or an
            // unreadable reply, while still sending the messages to the callback.
            postJsonRpc(context, "banner.list", params, new ResponseHandler(context, callback, new ResultBannerList(), isSilent));
        } else {
            // When the call is silent and the device is offline, the call simply ends: no toast
            // and no message to the callback.
            if (!isSilent) {
                ToastUtil.show(context, R.string.checkNetwork);
            }
        }
    }
}
