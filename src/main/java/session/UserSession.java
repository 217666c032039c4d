/*
 * Every getter reads one string key and returns an empty string when the key is absent. Every
 * setter goes through setStringValue, which turns null into an empty string and then calls
 * notifyChange so data-bound views refresh. Several getters fall back to another value: nickname
 * to user name, account to login account, role to user type, and subtitle from school name to
 * account. One instance is cached per application context, and isLoggedIn depends only on a
 * non-empty token.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.MyApplication;

/**
 * The logged-in user's session: token, user id and account data, kept in SharedPreferences so
 * they survive a restart. logout() clears everything but the last login account.
 */
public class UserSession extends BaseObservable {
    private static final String PREFS = "user_session";
    public static final String TOKEN = "token";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String NICKNAME = "nickname";
    public static final String SEX = "sex";
    public static final String MOBILE = "mobile";
    public static final String LOGIN_ACCOUNT = "loginAccount";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String USER_TYPE = "userType";
    public static final String ROLE = "role";
    public static final String SHOW_FLAG = "showFlag";
    public static final String AVATAR_URL = "avatarUrl";
    public static final String BACKGROUND_URL = "backgroundUrl";
    public static final String ORGAN_ID = "organId";
    public static final String SCHOOL_NAME = "schoolName";
    public static final String CERT_ID = "certId";

    private static UserSession instance;
    /**
     * Compared by identity in getInstance; a different application context replaces the cached
     * instance.
     */
    private final Context appContext;
    private final SharedPreferences prefs;

    private UserSession(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UserSession getInstance(Context context) {
        // A new application (process) reads its own stored values.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new UserSession(context);
        }
        return instance;
    }

    public static UserSession getInstance() {
        return getInstance(MyApplication.getAppContext());
    }

    public String getStringValue(String key) {
        return prefs.getString(key, "");
    }

    public void setStringValue(String key, String value) {
        // Storing null as an empty string means the getters never return null for keys written
        // here.
        prefs.edit().putString(key, value == null ? "" : value).apply();
        // notifyChange tells data binding that every property of this object may have changed,
        // since one key can feed several getters.
        notifyChange();
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /** Clears the session; the login account stays so the login screen can prefill it. */
    public void logout() {
        // Read before clear(), which would otherwise wipe it.
        String account = getLoginAccount();
        // An editor applies clear() before any put in the same edit, whatever the call order, so
        // the account survives the clear.
        prefs.edit().clear().putString(LOGIN_ACCOUNT, account).apply();
        notifyChange();
    }

    public String getToken() {
        return getStringValue(TOKEN);
    }

    public void setToken(String token) {
        setStringValue(TOKEN, token);
    }

    /** The backend takes the login token as the session id. */
    public String getSessionId() {
        return getToken();
    }

    public String getUserId() {
        return getStringValue(USER_ID);
    }

    public long getLongUserId() {
        try {
            // An empty or non-numeric id, including the empty value after logout, gives 0; "123"
            // gives 123.
            return Long.parseLong(getUserId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setUserId(String userId) {
        setStringValue(USER_ID, userId);
    }

    public String getUserName() {
        return getStringValue(USER_NAME);
    }

    public void setUserName(String userName) {
        // Also overwrites the nickname, so getNickname returns this name even if an earlier
        // nickname was stored.
        setStringValue(USER_NAME, userName);
        setStringValue(NICKNAME, userName);
    }

    public String getNickname() {
        String nickname = getStringValue(NICKNAME);
        // An empty nickname falls back to the user name, which may itself be empty.
        return TextUtils.isEmpty(nickname) ? getUserName() : nickname;
    }

    public String getDisplayName() {
        return getNickname();
    }

    public String getSex() {
        return getStringValue(SEX);
    }

    public void setSex(String sex) {
        setStringValue(SEX, sex);
    }

    public String getMobile() {
        return getStringValue(MOBILE);
    }

    public void setMobile(String mobile) {
        setStringValue(MOBILE, mobile);
    }

    public String getLoginAccount() {
        return getStringValue(LOGIN_ACCOUNT);
    }

    public void setLoginAccount(String account) {
        setStringValue(LOGIN_ACCOUNT, account);
    }

    /** The account shown on the profile: the account name, else the login account. */
    public String getAccount() {
        String name = getStringValue(ACCOUNT_NAME);
        return TextUtils.isEmpty(name) ? getLoginAccount() : name;
    }

    public String getAccountName() {
        return getAccount();
    }

    public String getUserType() {
        return getStringValue(USER_TYPE);
    }

    public String getRole() {
        String role = getStringValue(ROLE);
        // An empty role falls back to the stored user type.
        return TextUtils.isEmpty(role) ? getUserType() : role;
    }

    /** A chat member's role label: teachers ("t"/"is"/"it") read 老师, others the given default. */
    public String getRoleLabel(String role, String defaultLabel) {
        if ("t".equals(role) || "is".equals(role) || "it".equals(role)) {
            return "老师";
        }
        return defaultLabel;
    }

    public String getShowFlag() {
        return getStringValue(SHOW_FLAG);
    }

    public String getAvatarUrl() {
        return getStringValue(AVATAR_URL);
    }

    public String getBackgroundUrl() {
        return getStringValue(BACKGROUND_URL);
    }

    public String getOrganId() {
        return getStringValue(ORGAN_ID);
    }

    public String getSchoolName() {
        return getStringValue(SCHOOL_NAME);
    }

    /** The profile's phone row: the bound mobile (empty until one is bound). */
    public String getDetail() {
        return getMobile();
    }

    /** The profile's sex row: 男 or 女. */
    public String getValue() {
        // Only the codes "m" and "f" map to a label; any other value, including empty, gives an
        // empty string.
        return "m".equals(getSex()) ? "男" : "f".equals(getSex()) ? "女" : "";
    }

    public String getTitle() {
        return getNickname();
    }

    public String getSubtitle() {
        // Uses the school name when it is set, else getAccount(), which itself falls back to the
        // login account.
        return TextUtils.isEmpty(getSchoolName()) ? getAccount() : getSchoolName();
    }

    /** Sent with live chat messages so other members see who wrote them. */
    public String getCustomInfo() {
        // Built by concatenation from the user id, display name and role, so id 7, name A and role
        // s give {"userId":"7","name":"A","role":"s"}.
        return "{\"userId\":\"" + getUserId() + "\",\"name\":\"" + getDisplayName()
                + "\",\"role\":\"" + getRole() + "\"}";
    }

    /** The first-launch flag lives in LaunchRecord; this writes that same value. */
    public void setFirstLaunch(boolean firstLaunch) {
        LaunchRecord.getInstance().setFirstLaunch(firstLaunch);
    }
}
