/*
 * Holds the logged-in user's teaching class list in memory and as JSON under one key of a private
 * SharedPreferences file. Every synchronized method first goes through prefs(), which drops the
 * in-memory list and the refresh flag when the application context has changed, so a new
 * application never sees the previous one's list. Saving writes the JSON, replaces the list in
 * memory and raises a one-shot refresh flag. Reading parses the stored JSON only when nothing is
 * in memory, and lookups by id scan that list.
 */
package app.subject;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.MyApplication;
import com.google.gson.Gson;
import com.zaltano.acc369common.model.bean.ResultTeachingList;
import com.zaltano.acc369common.model.bean.TeachingClassBean;

import session.UserSession;

/**
 * The logged-in user's teaching classes, cached in SharedPreferences. A newly saved list marks the
 * main screen's drawer for refresh.
 */
public class UserManager {
    private static final String PREFS = "user_manager";
    private static final String TEACHING_LIST = "teachingList";
    private static final UserManager INSTANCE = new UserManager();
    private final Gson gson = new Gson();
    private ResultTeachingList.Result teachingList;
    private boolean refresh;
    /** The application the list in memory belongs to; a new one reads its own store. */
    private Context loadedFor;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Comparing references with the last context seen decides whether memory still matches this
     * store; the first call always resets, because loadedFor starts out null.
     */
    private SharedPreferences prefs() {
        Context context = MyApplication.getAppContext();
        if (loadedFor != context) {
            loadedFor = context;
            teachingList = null;
            refresh = false;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return UserSession.getInstance().isLoggedIn();
    }

    public String getToken() {
        return UserSession.getInstance().getToken();
    }

    public synchronized void saveTeachingList(ResultTeachingList.Result list) {
        // A null list is stored as an empty string, which getTeachingList treats as no list; apply
        // writes to disk in the background while memory is updated at once.
        prefs().edit().putString(TEACHING_LIST, list == null ? "" : gson.toJson(list)).apply();
        teachingList = list;
        refresh = true;
    }

    public synchronized ResultTeachingList.Result getTeachingList() {
        SharedPreferences prefs = prefs();
        // Only an empty memory reads the preference, so while no list is saved the preference is
        // read again on every call.
        if (teachingList == null) {
            String json = prefs.getString(TEACHING_LIST, "");
            if (!TextUtils.isEmpty(json)) {
                teachingList = gson.fromJson(json, ResultTeachingList.Result.class);
            }
        }
        return teachingList;
    }

    /** True once after a new teaching list was saved. */
    public synchronized boolean needsRefresh() {
        // Reading clears the flag, so after one save only the first caller gets true.
        boolean ret = refresh;
        refresh = false;
        return ret;
    }

    public TeachingClassBean getTeachingClass(String teachingClassId) {
        ResultTeachingList.Result list = getTeachingList();
        // A null list, a list with no entries or a null id gives null; otherwise the first class
        // whose teachingClassId equals the id is returned.
        if (list != null && list.list != null && teachingClassId != null) {
            for (TeachingClassBean bean : list.list) {
                if (teachingClassId.equals(bean.teachingClassId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    public TeachingClassBean getTeachingClassById(String teachingClassId) {
        return getTeachingClass(teachingClassId);
    }

    /**
     * Matches classId against teachingClassId, exactly as getTeachingClass does.
     */
    public TeachingClassBean getClassBean(String classId) {
        return getTeachingClass(classId);
    }

    public synchronized void clear() {
        teachingList = null;
        refresh = false;
        // Clears every key in this preferences file, not just the teaching list.
        prefs().edit().clear().apply();
    }
}
