/*
 * Holds a search keyword and its hint as data-binding properties. Clearing the keyword also clears
 * the hint, and each setter raises a change notification for its own property.
 */
package com.zaltano.acc369common.localbean;

import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.zaltano.acc369common.BR;

/**
 * <p/>
 * desc 关键字绑定
 */
public class BindableKeywordState extends LoginBean {

    private String keyword;
    private String hint;

    public BindableKeywordState(String word, String text) {
        keyword = word;
        hint = text;
    }

    @Bindable
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // An empty or null keyword blanks the hint first, so the hint notification fires before
        // the keyword notification.
        if (TextUtils.isEmpty(this.keyword)) {
            setHint("");
        }
        notifyPropertyChanged(BR.keyword);
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(BR.hint);
    }
}
