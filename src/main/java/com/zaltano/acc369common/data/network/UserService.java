/*
 * Sends the account requests (login by password or saved token, registration, password reset and
 * change, mobile and school-account binding, name and profile updates) as JSON-RPC posts through
 * BaseApi. Every method follows the same order: check the network, call sendGettingMessage with
 * the callback, fill a map with addCommonParams and then its own parameters, and post under a
 * method name with a ResponseHandler. The handler gets the callback and a new instance of the
 * reply model. When offline, a toast is shown instead and the callback is never invoked. The only
 * state is the shared singleton instance.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;
import android.text.TextUtils;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.UserInfo;
import com.zaltano.acc369common.model.bean.ResultBindInfo;
import com.zaltano.acc369common.model.bean.ResultRegInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;

import util.ToastUtil;

/**
 * Account requests: login, registration, password and profile changes.
 */
public class UserService extends BaseApi {

    /**
     * Created when the class loads, so getInstance normally returns this object and every caller
     * shares one UserService.
     */
    private static UserService instance = new UserService();

    /**
     * Returns the shared instance, creating one only if the field is null.
     */
    public static UserService getInstance() {
        if (instance == null) {
            instance = new UserService();
        }
        return instance;
    }

    /**
     * 登录. The password comes already encoded with the salt.
     */
    public void login(Context context, final ResponseCallback<UserInfo> callback, String account, String password, String salt) {
        // Nothing is sent and the callback never hears back while offline, so callers must not
        // wait on it for that case.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Called only on the online path and before the post, so the callback is told about a
            // request only when one is actually sent.
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            // The common parameters go in first, so any key put afterwards with the same name
            // replaces the common value.
            addCommonParams(params);
            params.put("account", account);
            params.put("password", password);
            params.put("salt", salt);
            // The fresh UserInfo hands the handler the reply type, paired with the callback that
            // receives the outcome.
            postJsonRpc(context, "user.login", params, new ResponseHandler(context, callback, new UserInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 用token登录 (the saved session of the last login).
     */
    public void loginByToken(Context context, final ResponseCallback<UserInfo> callback, String token, boolean isSilent) {
        // The network check runs before anything else, so an offline silent call returns with no
        // toast and no callback.
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            // isSilent goes to the handler as well, so a silent token login can stay quiet when
            // the request fails too.
            postJsonRpc(context, "user.login.by.token", params, new ResponseHandler(context, callback, new UserInfo(), isSilent));
        } else {
            // A silent call, such as an automatic re-login, shows no toast when offline.
            if (!isSilent) {
                ToastUtil.show(context, R.string.checkNetwork);
            }
        }
    }

    /**
     * 注册 with the SMS code the mobile received.
     */
    public void register(Context context, final ResponseCallback<ResultRegInfo> callback, String mobile, String password, String code, String userType) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put("mobile", mobile);
            params.put("password", password);
            params.put("code", code);
            params.put("userType", userType);
            // The reply is parsed as ResultRegInfo, not UserInfo, so registering does not itself
            // return a login token.
            postJsonRpc(context, "user.register", params, new ResponseHandler(context, callback, new ResultRegInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 找回密码: sets a new password for the account of the mobile.
     */
    public void resetPassword(Context context, final ResponseCallback<ResultStateInfo> callback, String mobile, String password) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put("mobile", mobile);
            params.put("password", password);
            // Only the mobile and the new password are sent, with no SMS code among the
            // parameters.
            postJsonRpc(context, "user.password.reset", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 绑定手机号 with the SMS code the mobile received.
     */
    public void bindMobile(Context context, final ResponseCallback<ResultBindInfo> callback, String token, String mobile, String code) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            // The token identifies whose account gets the mobile; the code is the one received on
            // that mobile.
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("mobile", mobile);
            params.put("code", code);
            postJsonRpc(context, "user.mobile.bind", params, new ResponseHandler(context, callback, new ResultBindInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 修改姓名; the nickname is sent only when given.
     */
    public void updateName(Context context, final ResponseCallback<ResultStateInfo> callback, String token, String name, String nickname) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("name", name);
            // Only null leaves the nickname out: an empty string is still sent as "nickname": "".
            // This differs from updateUserInfo, which drops empty values too.
            if (nickname != null) {
                params.put("nickname", nickname);
            }
            postJsonRpc(context, "user.name.update", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 修改用户信息: an empty name leaves the name as it is.
     */
    public void updateUserInfo(Context context, final ResponseCallback<ResultStateInfo> callback, String token, String name, String sex) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            // TextUtils.isEmpty drops both null and "", so name "" with sex "1" sends only the
            // token, the common values and sex.
            if (!TextUtils.isEmpty(name)) {
                params.put("name", name);
            }
            if (!TextUtils.isEmpty(sex)) {
                params.put("sex", sex);
            }
            postJsonRpc(context, "user.info.update", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 修改密码; both passwords come encoded.
     */
    public void updatePassword(Context context, final ResponseCallback<ResultStateInfo> callback, String oldPassword, String newPassword, String token) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            // The token goes in after the common parameters, so it wins over any common value
            // under the same key.
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("oldPassword", oldPassword);
            params.put("newPassword", newPassword);
            postJsonRpc(context, "user.password.update", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 绑定学校账号; the password comes encoded with the salt.
     */
    public void bindSchoolAccount(Context context, final ResponseCallback<ResultStateInfo> callback, String token, String account, String password, String salt) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(callback);
            HashMap<String, Object> params = new HashMap<>();
            addCommonParams(params);
            params.put(GlobalConstants.KEY_TOKEN, token);
            params.put("account", account);
            params.put("password", password);
            params.put("salt", salt);
            // The account, encoded password and salt are sent the same way as in login, together
            // with the current session token.
            postJsonRpc(context, "user.school.bind", params, new ResponseHandler(context, callback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }
}
