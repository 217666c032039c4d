/*
 * Binds the login form to an object that keeps the account as its keyword and the password in its
 * hint slot. getPwd and setPwd only forward to getHint and setHint, which subclasses supply.
 */
package com.zaltano.acc369common.localbean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * View model of the login form: the account (keyword) and the password. The password is kept in
 * the hint slot of BindableKeywordState, which LoginActivity reads.
 */
public abstract class LoginBean extends BaseObservable {

    public abstract String getKeyword();

    public abstract void setKeyword(String keyword);

    public abstract String getHint();

    public abstract void setHint(String hint);

    @Bindable
    public String getPwd() {
        return getHint();
    }

    public void setPwd(String pwd) {
        setHint(pwd);
    }
}
