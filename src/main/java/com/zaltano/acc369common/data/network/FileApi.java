/*
 * Fetches document information. getFileInfo checks connectivity, signals loading through
 * sendGettingMessage, then posts file.info.get with the shared fields, ak and fileId, and the
 * reply is read as ResultFileInfoGet. When offline it only shows the check-network toast and never
 * calls the callback. The instance field is private and assigned once, so getInstance returns the
 * same object on every call.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.bean.ResultFileInfoGet;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;

import util.ToastUtil;

/**
 * 文档Api
 */

public class FileApi extends BaseApi {
    private static FileApi instance = new FileApi();

    public static FileApi getInstance() {
        return instance;
    }

    /**
     * 获取文档信息
     * @param context
     * @param responseCallback
     * @param ak
     * @param fileId 文档ID
     */
    public void getFileInfo(Context context, final ResponseCallback<ResultFileInfoGet> responseCallback, String ak, String fileId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseCallback);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put(GlobalConstants.KEY_AK, ak);
            paramsMap.put("fileId", fileId);
            postJsonRpc(context, "file.info.get", paramsMap, new ResponseHandler(context, responseCallback, new ResultFileInfoGet()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }
}
