/*
 * Keeps one result of type T both in memory and as a JSON file in the app's private files folder,
 * stamped with the time it was saved. start captures the application context and then calls the
 * subclass's loadCache, which can use isCacheExpired to choose between the saved copy and a new
 * request. An answer goes through saveResult, which sets result and cache before writing the file,
 * so memory is current even when the write fails. init uses status to skip a reload while a
 * request is running or has already answered.
 */
package app.subject;

import android.content.Context;

import com.MyApplication;
import com.google.gson.Gson;
import com.zaltano.acc369common.model.bean.JsonCacheBean;
import com.zaltano.framework.util.AspLog;

import java.io.FileOutputStream;

/**
 * A result kept in a json file of the app's files folder with the time it was saved. Subclasses
 * read the file (or their bundled copy) in loadCache and ask the server when it is expired.
 * status: 0 idle, 1 requesting, 2 requested.
 */
public abstract class BaseCache<T> {
    private static final String TAG = "BaseCache";
    /** A saved file older than this is expired. */
    protected static final long EXPIRE_TIME = 24 * 60 * 60 * 1000L;

    protected Context context;
    protected Gson gson = new Gson();
    protected JsonCacheBean<T> cache;
    protected T result;
    protected int status = 0;

    public abstract void loadCache();

    protected abstract String getCacheFileName();

    /** Called at application start: loads the cache and refreshes it when expired. */
    public void start() {
        // The context must be set before loadCache runs, because saveResult opens the file through
        // it; saveResult needs start to have run first.
        context = MyApplication.getAppContext();
        loadCache();
    }

    /** Loads again unless a request is running or has already answered. */
    public void init() {
        if (status == 0) {
            start();
        }
    }

    protected boolean isCacheExpired(JsonCacheBean<T> cache) {
        // A missing cache counts as expired, so a first run with no file always asks again; a file
        // saved 25 hours ago is also expired, since its age exceeds EXPIRE_TIME.
        return cache == null || System.currentTimeMillis() - cache.saveTime > EXPIRE_TIME;
    }

    protected void saveResult(T t) {
        result = t;
        JsonCacheBean<T> bean = new JsonCacheBean<T>();
        bean.saveTime = System.currentTimeMillis();
        bean.result = t;
        cache = bean;
        FileOutputStream out = null;
        try {
            // MODE_PRIVATE replaces any earlier file of that name, so only the latest result is
            // kept; any failure while opening or writing is only logged.
            out = context.openFileOutput(getCacheFileName(), Context.MODE_PRIVATE);
            out.write(gson.toJson(bean).getBytes("UTF-8"));
        } catch (Exception e) {
            AspLog.e(TAG, "save " + getCacheFileName() + " failed: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
