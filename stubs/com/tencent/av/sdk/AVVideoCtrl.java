// Stand-in for Tencent AV's video control (com.tencent.av.sdk, not served by any registry): a device
// with no camera opened here.
package com.tencent.av.sdk;

public class AVVideoCtrl {
    /** The opened camera; none in this stand-in. */
    public Object getCamera() {
        return null;
    }
}
