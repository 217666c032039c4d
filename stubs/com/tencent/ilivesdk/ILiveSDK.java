// Stand-in for Tencent iLive's ILiveSDK (com.tencent.ilivesdk, not served by any registry): the live
// video device and server are not here. initSdk makes the AV context; audio and video controls are
// plain device stand-ins.
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVVideoCtrl;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();
    private Context context;
    private int appId;
    private int accountType;
    private AVContext avContext;
    private final AVAudioCtrl audioCtrl = new AVAudioCtrl();
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl();

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void initSdk(Context context, int appId, int accountType) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.accountType = accountType;
        if (avContext == null) {
            avContext = new AVContext();
        }
    }

    /** Null until initSdk ran. */
    public synchronized AVContext getAVContext() {
        return avContext;
    }

    public AVAudioCtrl getAvAudioCtrl() {
        return audioCtrl;
    }

    public AVVideoCtrl getAvVideoCtrl() {
        return videoCtrl;
    }

    public Context getAppContext() {
        return context;
    }

    public int getAppId() {
        return appId;
    }

    public int getAccountType() {
        return accountType;
    }
}
