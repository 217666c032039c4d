/*
 * Acts as the app-wide base application, which subclasses complete with initModules and a
 * notification-click handler. onCreate records the instance and context in statics, reads the
 * channel from manifest meta-data, starts push with the subclass handlers and runs initModules. It
 * starts three launch managers only when the network is up, then sets up local broadcasts, crash
 * reporting and the X5 web core. After that the class hands out a lazily built Volley queue and
 * image loader, and holds process-wide flags and a screen-capture MediaProjection in static
 * fields.
 */
package com;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import subject.LaunchDataManager;
import subject.LaunchSyncManager;
import app.subject.QuestionTypeCacheManager;

import push.PushInitializer;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;

import crash.CrashReportInitializer;

import cache.BitmapImageCache;

public abstract class MyApplication extends MultiDexApplication {
    private static final String TAG = "MyApplication";
    private static MyApplication instance;
    private static Context appContext;
    public static String channel;
    public static String appName;
    public static String appFlavor;
    public static String productFlavor;
    protected static boolean isOnline = false;
    protected static boolean isTestMode = false;
    protected static boolean isFloatingWindow = false;
    public static String userId =  "";
    public static String userToken = "";
    public static String deviceId = "";
    public static String pushToken = "";
    public static String qqAppId = "", qqAppKey = "", wxAppId = "", wxAppSecret = "";
    protected LocalBroadcastManager localBroadcastManager;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    protected static MediaProjectionManager mediaProjectionManager;
    protected static MediaProjection mediaProjection;
    private boolean initialized;
    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        channel = getChannel();

        // The push handlers are requested before initModules runs, so subclass getters must not
        // depend on state that initModules sets up.
        PushInitializer.init(this, getPushHandler(),getNotificationClickHandler());
        initModules();
        // The launch managers start only if the network is available at this moment; this method
        // does not try again later.
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            LaunchDataManager.getInstance().start();
            QuestionTypeCacheManager.getInstance().start();
            LaunchSyncManager.getInstance().start();
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(appContext);

        CrashReportInitializer.init(appContext);

        //x5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                AspLog.info(TAG, " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                AspLog.info(TAG, " onCoreInitFinished ");
            }
        };
        // The callback only logs the two X5 initialization results; neither result is stored.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    public String getProductFlavor() {
        return productFlavor;
    }
    public boolean isEduOrOrganFlavor() {
        // Calling equals on the literals keeps this false, rather than throwing, when
        // productFlavor is null.
        return "edu4t_and".equals(productFlavor) || "organ4t_and".equals(productFlavor);
    }

    /**
     * Returns an empty string if the package lookup fails, and null if the meta-data has no
     * CHANNEL key, since Bundle.getString gives null for a missing key.
     */
    public String getChannel() {
        String channel = "";
        PackageManager mPackageManager = getPackageManager();
        try {
            channel = mPackageManager.getApplicationInfo(
                    this.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            AspLog.error(TAG, "get application channel exception:" + e.getMessage());
        }
        return channel;
    }

    /**
     * Any failure leaves the result as an empty string instead of propagating an exception.
     */
    public String getVersionName() {
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return  version;
    }
    /**
     * 配置模块
     */
    protected abstract void initModules();

    /**
     * 设置推送处理类
     */
    public UmengMessageHandler getPushHandler() {
        return null;
    }
    /**
     * 设置推送通知bar 点击推荐处理类
     */
    public abstract UmengNotificationClickHandler getNotificationClickHandler();


    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public LocalBroadcastManager getLocalBroadcastManager() {
        return localBroadcastManager;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * getRequestQueue is called first so requestQueue is non-null when the loader is built; the
     * loader is created once and keeps using that same queue.
     */
    public ImageLoader getImageLoader() {
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new ImageLoader(requestQueue, new BitmapImageCache());
        }
        return imageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) cancels these
        // together with requests added without a tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Does nothing if no request queue was ever created, so calling it before any request has no
     * effect.
     */
    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public MediaProjectionManager getMediaProjectionManager() {
        if (mediaProjectionManager == null) {
            mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        return mediaProjectionManager;
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    /**
     * Writes the static field, so the projection is shared by the whole process, not just this
     * instance.
     */
    public void setMediaProjection(MediaProjection mediaProjection) {
        MyApplication.mediaProjection = mediaProjection;
    }

    public static boolean isOnline() {
        return isOnline;
    }

    public static void setOnline(boolean online) {
        isOnline = online;
    }

    public static boolean isTestMode() {
        return isTestMode;
    }

    /**
     * Online state follows test mode: turning test mode on sets online to true, and turning it off
     * sets online to false.
     */
    public static void setTestMode(boolean testMode) {
        isTestMode = testMode;
        if (testMode) {
            MyApplication.setOnline(true);
        } else {
            MyApplication.setOnline(false);
        }
    }

    public static boolean isFloatingWindow() {
        return isFloatingWindow;
    }

    public static void setFloatingWindow(boolean show) {
        MyApplication.isFloatingWindow = show;
    }
}
