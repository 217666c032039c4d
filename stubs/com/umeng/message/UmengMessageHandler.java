// Stand-in for the Umeng push SDK's message handler (com.umeng.message, not served by any registry):
// a pushed message is handed to dealWithCustomMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
