/*
 * Routes receiver registration by the action's prefix: actions starting with "android." are
 * registered with the application context, all others with the app's LocalBroadcastManager.
 * systemReceivers records which receivers took the first route, so unregisterReceiver undoes a
 * registration on the same side. Every overload passes through registerReceiver or
 * unregisterReceiver and follows the same prefix rule.
 */
package com.zaltano.framework.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.MyApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's broadcasts between its own screens go through LocalBroadcastManager: receivers
 * registered here get what is sent with sendBroadcast here or with the application's
 * LocalBroadcastManager. Only system actions ("android.*", e.g. connectivity changes) are
 * registered with the context, since the system sends those.
 */
public class BroadcastHelper {
    /**
     * The set is shared across threads, so every access to it is synchronized on the set.
     */
    private static final Set<BroadcastReceiver> systemReceivers = new HashSet<>();

    private static Context appContext(Context context) {
        // A null context falls back to the application context, and a given context is reduced to
        // its application context, so no activity is held by a registration.
        return context != null ? context.getApplicationContext() : MyApplication.getAppContext();
    }

    private static LocalBroadcastManager local(Context context) {
        return LocalBroadcastManager.getInstance(appContext(context));
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (action.startsWith("android.")) {
            synchronized (systemReceivers) {
                systemReceivers.add(receiver);
            }
            appContext(context).registerReceiver(receiver, filter);
        } else {
            local(context).registerReceiver(receiver, filter);
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        boolean system;
        synchronized (systemReceivers) {
            system = systemReceivers.remove(receiver);
        }
        // A receiver not in the set, including one that was never registered, is handed to the
        // local manager.
        if (system) {
            appContext(context).unregisterReceiver(receiver);
        } else {
            local(context).unregisterReceiver(receiver);
        }
    }

    public static void registerReceiver(BroadcastReceiver receiver, String action) {
        registerReceiver(null, receiver, action);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        unregisterReceiver(null, receiver);
    }

    public static void register(Context context, BroadcastReceiver receiver, String action) {
        registerReceiver(context, receiver, action);
    }

    public static void register(BroadcastReceiver receiver, String action) {
        registerReceiver(null, receiver, action);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        unregisterReceiver(context, receiver);
    }

    public static void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(null, receiver);
    }

    public static void registerLocalReceiver(BroadcastReceiver receiver, String action) {
        // Follows the same prefix rule as registerReceiver, so an "android." action still goes to
        // the context despite this method's name.
        registerReceiver(null, receiver, action);
    }

    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        unregisterReceiver(null, receiver);
    }

    /** Sends to the receivers registered here. */
    public static boolean sendBroadcast(Intent intent) {
        // Sends only through the local manager, so receivers registered for "android." actions
        // never get these intents.
        return local(null).sendBroadcast(intent);
    }

    /** Keeps the intent inside this app. */
    public static Intent prepare(Intent intent) {
        // Setting the package limits an intent sent with Context.sendBroadcast to this app's
        // receivers.
        intent.setPackage(MyApplication.getAppContext().getPackageName());
        return intent;
    }
}
