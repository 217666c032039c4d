/*
 * Supplies the shared plumbing for the API singletons: the fields every request carries and the
 * endpoint URLs built from a configurable server root. A subclass method fills its parameters
 * through addCommonParams or addCommonMultipartParams, signals the callback with
 * sendGettingMessage, then hands the parameters to one of the post helpers, which add the JSON-RPC
 * method name to the server path.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.MyApplication;
import com.zaltano.acc369common.R;
import http.HttpClient;
import http.MultipartParams;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.framework.util.InstallationIdUtil;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseApi {
    /**
     * Process-wide cache shared by every subclass; it is filled on the first getDeviceId call and
     * reused for every later request.
     */
    private static String deviceId = "";

    // Falls back to the installation id, then to a fixed placeholder
    protected static String getDeviceId() {
        // The lookup chain runs only while the cache is empty, and the final fallback guarantees a
        // non-empty value, so it runs once per process.
        if (TextUtils.isEmpty(deviceId)) {
            final Context context = MyApplication.getAppContext();
            deviceId = NetworkUtils.getImei(context);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = InstallationIdUtil.getInstallationId(context);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "Android-0000-0000-0000";
            }
        }
        return deviceId;
    }

    /**
     * Writes into the caller's map and returns that same map, so callers may ignore the return
     * value; this form sends the product flavor, while the multipart form sends the app name
     * instead.
     */
    protected Map<String, Object> addCommonParams(Map<String, Object> params) {
        String deviceId = getDeviceId();
        params.put(GlobalConstants.KEY_APP_FLAVOR, MyApplication.appFlavor);
        params.put(GlobalConstants.KEY_CHANNEL, MyApplication.channel);
        params.put(GlobalConstants.KEY_PRODUCT_FLAVOR, MyApplication.productFlavor);
        params.put("imei", deviceId);
        return params;
    }

    protected MultipartParams addCommonMultipartParams(MultipartParams params) {
        String deviceId = getDeviceId();
        params.put(GlobalConstants.KEY_APP_FLAVOR, MyApplication.appFlavor);
        params.put(GlobalConstants.KEY_CHANNEL, MyApplication.channel);
        params.put(GlobalConstants.KEY_APP_NAME, MyApplication.appName);
        params.put("imei", deviceId);
        return params;
    }

    /**
     * Posts a message whose what is R.id.doGetting to the callback before the request is sent, so
     * the callback learns that a call has started.
     */
    protected void sendGettingMessage(ResponseCallback callback) {
        Message msg = new Message();
        msg.what = R.id.doGetting;
        callback.sendMessage(msg);
    }

    // The system property acc369.server (e.g. http://127.0.0.1:8080) replaces the host part
    protected static String getServer() {
        return System.getProperty("acc369.server", "https://app.example");
    }

    protected void postJsonRpc(Context context, String jsonRpcMethod, HashMap<String, Object> params, ResponseHandler responseHandler) {
        // For example, the method qa.question.list gives the server root plus
        // /app-server/jsonrpc/qa.question.list, and the bare method name is passed to
        // HttpClient.post as well.
        HttpClient.post(getServer() + "/app-server/jsonrpc/" + jsonRpcMethod, jsonRpcMethod, params, responseHandler);
    }

    protected void postJsonRpcWithTag(Context context, String jsonRpcMethod, HashMap<String, Object> params, ResponseHandler responseHandler, String tag) {
        HttpClient.post(getServer() + "/app-server/jsonrpc/" + jsonRpcMethod, jsonRpcMethod, params, responseHandler, tag);
    }

    protected void uploadFile(String jsonRpcMethod, MultipartParams params, ResponseHandler responseHandler) {
        // Multipart uploads add the segment fileUpload.do/ before the method name.
        HttpClient.post(getServer() + "/app-server/jsonrpc/fileUpload.do/" + jsonRpcMethod, jsonRpcMethod, params, responseHandler);
    }
}
