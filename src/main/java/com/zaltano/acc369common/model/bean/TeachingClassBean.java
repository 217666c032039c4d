/*
 * Describes one teaching class: its ids, owners, time span, state, invite code and subject list.
 * It is Serializable for transfer and observable for its student count, which is the one value
 * that notifies bound views.
 */
package com.zaltano.acc369common.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zaltano.acc369common.AdapterConstants;

import java.io.Serializable;
import java.util.List;

public class TeachingClassBean extends BaseObservable implements Serializable {

    public String teachingClassId;
    public String teachingClassName;
    public List<Long> teacherUserIds;
    public String organId;
    public String appId;
    public long startTime;
    public long endTime;
    public String state;
    public String inviteCode;
    public long createTime;
    public long createUserId;
    public long updateTime;
    public List<SubjectBean> subjectList;

    /**
     * A plain field with no change notification, so views bound to it are not refreshed when it is
     * set.
     */
    public boolean isChecked;

    private int studentSum;

    @Bindable
    public int getStudentSum() {
        return studentSum;
    }

    /**
     * Calls notifyPropertyChanged with the STUDENT_SUM id so that bound views re-read
     * getStudentSum.
     */
    public void setStudentSum(int studentSum) {
        this.studentSum = studentSum;
        notifyPropertyChanged(AdapterConstants.STUDENT_SUM);
    }

}
