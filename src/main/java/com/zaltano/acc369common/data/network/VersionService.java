/*
 * Posts a client.version.check request carrying the running app's version name and the fixed
 * platform "android", then parses the reply as ResultClientVersionCheck. The shared singleton
 * follows the same send order as the other BaseApi services, and isSilent decides whether the user
 * hears about being offline or about a failure.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;

import com.MyApplication;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.bean.ResultClientVersionCheck;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;

import util.ToastUtil;

/**
 * Asks the server for the newest client version.
 */
public class VersionService extends BaseApi {

    private static VersionService instance = new VersionService();

    public static VersionService getInstance() {
        if (instance == null) {
            instance = new VersionService();
        }
        return instance;
    }

    /**
     * 版本检查. A silent check shows nothing when offline or failing.
     */
    public void checkVersion(Context context, final ResponseCallback<ResultClientVersionCheck> callback, boolean isSilent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            // Read from the application object when the call is made, so the check always reports
            // the installed version.
            params.put("versionName", MyApplication.getInstance().getVersionName());
            params.put("platform", "android");
            // isSilent is passed on so the handler can also stay quiet when a background check
            // fails.
            postJsonRpc(context, "client.version.check", params, new ResponseHandler(context, callback, new ResultClientVersionCheck(), isSilent));
        } else {
            // A silent check returns while offline without a toast and without calling back.
            if (!isSilent) {
                ToastUtil.show(context, R.string.checkNetwork);
            }
        }
    }
}
