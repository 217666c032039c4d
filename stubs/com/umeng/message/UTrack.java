// Stand-in for the Umeng push SDK's UTrack (com.umeng.message, not served by any registry): its alias callback type.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
