// Stand-in for the Umeng push SDK's PushAgent (com.umeng.message, not served by any registry): no push
// server here; registration makes a device id kept on the device, tags and aliases are kept in memory.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context appContext;
    private final SharedPreferences prefs;
    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliases = new HashMap<>();
    private boolean debugMode;
    private String messageChannel;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        // A new application (process) reads its own stored values.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * Does nothing here, unlike Umeng, which reports the app start to its push server.
     */
    public void onAppStart() {
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Makes this device's registration id on first use and reports it. */
    public void register(IUmengRegisterCallback callback) {
        String id = getRegistrationId();
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registrationId", id).apply();
        }
        // onFailure is never called in this stub, unlike Umeng, where registration with its server
        // can fail.
        if (callback != null) {
            callback.onSuccess(id);
        }
    }

    public String getRegistrationId() {
        return prefs.getString("registrationId", "");
    }

    public void setMessageChannel(String channel) {
        this.messageChannel = channel;
    }

    public String getMessageChannel() {
        return messageChannel;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public synchronized void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        // Always reports success with no server call, unlike Umeng, whose alias request can fail.
        aliases.put(type, alias);
        if (callBack != null) {
            callBack.onMessage(true, "alias " + alias + " added");
        }
    }

    public synchronized void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean removed = alias.equals(aliases.get(type));
        if (removed) {
            aliases.remove(type);
        }
        if (callBack != null) {
            callBack.onMessage(removed, removed ? "alias " + alias + " removed" : "alias " + alias + " not found");
        }
    }

    public synchronized String getAlias(String type) {
        return aliases.get(type);
    }
}
