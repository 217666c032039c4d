// Stand-in for Tencent iLive's result callback (com.tencent.ilivesdk, not served by any registry).
package com.tencent.ilivesdk;

public interface ILiveCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
