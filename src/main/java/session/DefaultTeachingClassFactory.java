/*
 * Stores the chosen teaching class as Gson JSON under one preferences key and reads it back, with
 * an empty string meaning none. getDefaultClass resolves the class to use in this order: the saved
 * one, then the first entry of UserManager's teaching list, then a class built from UserSession's
 * organisation id and school name. The same preferences file also holds a boolean switch, which
 * clear() leaves alone because it removes only the saved class.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.MyApplication;
import com.google.gson.Gson;
import com.zaltano.acc369common.model.bean.ResultTeachingList;
import com.zaltano.acc369common.model.bean.TeachingClassBean;

import app.subject.UserManager;

/**
 * The teaching class the user last switched to, kept in SharedPreferences, and the class used
 * when none was chosen: the first of the user's classes, else one for the user's organisation.
 */
public class DefaultTeachingClassFactory {
    private static final String PREFS = "teaching_class";
    private static final String SAVED_CLASS = "savedClass";
    private static final String ENABLED = "enabled";
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public DefaultTeachingClassFactory() {
        // The no-argument form takes the application context from MyApplication.
        this(MyApplication.getAppContext());
    }

    public DefaultTeachingClassFactory(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public TeachingClassBean getSavedClass() {
        String json = prefs.getString(SAVED_CLASS, "");
        // Missing or empty JSON yields null, which getDefaultClass treats as nothing saved.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, TeachingClassBean.class);
    }

    public void saveClass(TeachingClassBean classBean) {
        // A null class is written as an empty string, which getSavedClass reads back as null.
        prefs.edit().putString(SAVED_CLASS, classBean == null ? "" : gson.toJson(classBean)).apply();
    }

    /** The saved class, else the first class of the user's list, else createDefault(). */
    public TeachingClassBean getDefaultClass() {
        TeachingClassBean saved = getSavedClass();
        if (saved != null) {
            return saved;
        }
        ResultTeachingList.Result list = UserManager.getInstance().getTeachingList();
        // The list, its inner list and its emptiness are all checked, so a teaching list that has
        // not been fetched yet falls through to createDefault.
        if (list != null && list.list != null && !list.list.isEmpty()) {
            return list.list.get(0);
        }
        return createDefault();
    }

    /** A class standing for the user's own organisation, with no class id. */
    public TeachingClassBean createDefault() {
        // Only organId and teachingClassName are set; every other field keeps the bean's defaults.
        TeachingClassBean bean = new TeachingClassBean();
        bean.organId = UserSession.getInstance().getOrganId();
        bean.teachingClassName = UserSession.getInstance().getSchoolName();
        return bean;
    }

    /** The wrong-question book's setting switch. */
    public boolean isEnabled() {
        // Reads false until setEnabled has stored a value.
        return prefs.getBoolean(ENABLED, false);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(ENABLED, enabled).apply();
    }

    public void clear() {
        prefs.edit().remove(SAVED_CLASS).apply();
    }
}
