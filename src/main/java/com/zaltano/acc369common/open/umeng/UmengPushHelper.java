/*
 * Wraps the Umeng push agent for device registration, reading the registration id, and attaching
 * tags and aliases. Each static method fetches the agent for the given context instead of keeping
 * one, so the class holds no state of its own. Results of the register, tag and alias calls arrive
 * on callbacks and are only logged; none is returned to the caller or retried. Aliases are always
 * sent with the fixed ALIAS_TYPE, so an alias added by addAlias can be removed by removeAlias only
 * under that same type.
 */
package com.zaltano.acc369common.open.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.MyApplication;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.CollectionUtil;

import java.util.List;

public class UmengPushHelper {
    private static final String LOG_TAG = "UmengPushMessage";
    /**
     * Sent with every add and remove call, so both sides of an alias change always use one type.
     */
    private static final String ALIAS_TYPE = "acc369";

    /**
     * Starts the agent, turns on SDK debug output and requests registration; the outcome reaches
     * only the log through the callback.
     */
    public static void register(Context context, String deviceToken, UmengNotificationClickHandler notificationClickHandler) {

        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.onAppStart();
        mPushAgent.setDebugMode(true);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                AspLog.debug(LOG_TAG, "register onSuccess:" + s);
            }

            @Override
            public void onFailure(String s, String s1) {
                AspLog.debug(LOG_TAG, "onFailure:" + s + ",s1:" + s1);
            }
        });
        // This line runs right after the asynchronous register call, before its callback, so the
        // id logged here need not match the one later passed to onSuccess.
        AspLog.e(LOG_TAG, "device_token xxxx======xxxx:" + mPushAgent.getRegistrationId());
        // The channel is read from the application-wide static field when register runs.
        mPushAgent.setMessageChannel(MyApplication.channel);
    }

    /**
     * Returns whatever id the agent holds at call time; it does not wait for a pending
     * registration.
     */
    public static String getRegistrationId2(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        return mPushAgent.getRegistrationId();
    }

    /**
     * 设置用户标签
     */
    public static void setTags(Context context, List<String> tags) {
        // An empty list sends no request; otherwise the tags go out as one array in list order.
        if (!CollectionUtil.isEmpty(tags)) {
            String[] strings = tags.toArray(new String[0]);
            PushAgent mPushAgent = PushAgent.getInstance(context);
            mPushAgent.getTagManager().add(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                    // Only the success flag is logged; the result object is ignored.
                    AspLog.debug(LOG_TAG, "setTag:" + b);
                }
            }, strings);
        }
    }

    public static void addAlias(Context context, String alias) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // TextUtils.isEmpty is true for null and for "", so neither is sent, but the log line
        // below still runs.
        if (!TextUtils.isEmpty(alias)) {
            mPushAgent.addAlias(alias, ALIAS_TYPE, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    AspLog.debug(LOG_TAG, s);
                }
            });
        }
        AspLog.e(LOG_TAG, " setAlias:" + alias + " alias type:" + ALIAS_TYPE);
    }

    public static void removeAlias(Context context, String alias) {
        // Any exception from getting the agent or from the remove call is caught and printed, so
        // callers never see a failure; addAlias has no such guard.
        try {
            PushAgent mPushAgent = PushAgent.getInstance(context);
            if (!TextUtils.isEmpty(alias)) {
                mPushAgent.removeAlias(alias, ALIAS_TYPE, new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        AspLog.debug(LOG_TAG, s);
                    }
                });
            }
            AspLog.e(LOG_TAG, " deleteAlias:" + alias + " alias type:" + ALIAS_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
