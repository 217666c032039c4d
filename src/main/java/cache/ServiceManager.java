/*
 * Launch-time warm-up of two shared resources, the Volley request queue and the teaching class
 * list.
 */
package cache;

import com.MyApplication;

import app.subject.UserManager;

/**
 * Prepares at launch what the screens share: the request queue the API services post through and
 * the cached teaching class list.
 */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // The return value is discarded; the call only makes the application create its queue now.
        MyApplication.getInstance().getRequestQueue();
        // Reads the saved list into UserManager's memory so later screens need not parse it.
        UserManager.getInstance().getTeachingList();
    }
}
