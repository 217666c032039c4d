/*
 * Binds a password and its confirmation as observable fields. It produces either an encrypted copy
 * of a confirmed password or a salted double digest of the password.
 */
package com.zaltano.acc369common.localbean;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.zaltano.framework.util.DigestUtil;
import com.zaltano.framework.util.StorageUtils;

/**
 * <p/>
 * desc 密码双重校验绑定对象
 */
public class PasswordConfirmViewModel {

    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> repeatPassword = new ObservableField<>();

    public String getMatchedPassword() {
        // Returns null when the password is empty or the two fields differ. Only a matching,
        // non-empty password reaches StorageUtils.encrypt.
        return (!TextUtils.isEmpty(password.get()) && password.get().equals(repeatPassword.get()))?
                StorageUtils.encrypt(password.get()) : null;
    }

    public String joinPassword(String salt) {
        // Digests the password, appends the salt to the trimmed digest text, then digests and
        // trims again.
        return DigestUtil.digest(DigestUtil.digest(password.get())
                .toString().trim() + salt).toString().trim();
    }
}
