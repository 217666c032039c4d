/*
 * Holds one student's identity fields for Serializable transfer; only the sequence number is
 * observable, so only it refreshes bound views when changed.
 */
package com.zaltano.acc369common.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zaltano.acc369common.AdapterConstants;

import java.io.Serializable;

public class StudentInfo extends BaseObservable implements Serializable {

    public long userId;
    public String userSno;
    public String nickname;
    public String sex;

    private int no;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Bindable
    public int getNo() {
        return no;
    }

    /**
     * Calls notifyPropertyChanged with the NO id so that views bound to getNo re-read the new
     * value.
     */
    public void setNo(int no) {
        this.no = no;
        notifyPropertyChanged(AdapterConstants.NO);
    }
}
