/*
 * Holds one discussion of a class for data-bound list rows. Server fields are public. replySum and
 * state go through setters that call notifyPropertyChanged, so bound views update when either
 * changes. The state text and colour are not stored. They are worked out from state each time they
 * are read. subject and subjectDesc are plain holders with no change notice.
 */
package com.zaltano.acc369common.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Color;

import com.zaltano.acc369common.BR;

import java.io.Serializable;
import java.util.List;

/**
 * A discussion of a class. state is "o" while it is open and "c" once it is closed.
 */
public class DiscussInfo extends BaseObservable implements Serializable {
    public String discussId;
    public String teachingClassId;
    public String content;
    public long createUserId;
    public String createUserNickname;
    public long createTime;
    public List<AvatarInfo> multimedia;
    private int replySum;
    private String state;
    private Subject subject;
    private String subjectDesc;

    /**
     * The subject and the chapters a discussion is about.
     */
    public static class Subject implements Serializable {
        public int subjectId;
        public List<Integer> chapterSectionIds;
        public List<Integer> knowPointIds;
    }

    @Bindable
    public int getReplySum() {
        return replySum;
    }

    public void setReplySum(int replySum) {
        this.replySum = replySum;
        // Notifies the bound replySum property, which getReplySum exposes through @Bindable.
        notifyPropertyChanged(BR.replySum);
    }

    public String getState() {
        return state;
    }

    /**
     * Notifies stateDesc and stateColor instead of state, because only those two derived values
     * are bound.
     */
    public void setState(String state) {
        this.state = state;
        notifyPropertyChanged(BR.stateDesc);
        notifyPropertyChanged(BR.stateColor);
    }

    @Bindable
    public String getStateDesc() {
        // Only "c" counts as closed. null or any other value shows the open text.
        return "c".equals(state) ? "已结束" : "讨论中";
    }

    @Bindable
    public int getStateColor() {
        // Uses the same test as getStateDesc, so the text and the colour always agree.
        return "c".equals(state) ? Color.parseColor("#999999") : Color.parseColor("#1aad19");
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public String getSubjectDesc() {
        return subjectDesc;
    }

    public void setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
    }

    /**
     * The first attached picture, or null.
     */
    public String getLargeUrl() {
        // Reads the largeUrl of the first multimedia entry. It gives null for a null or empty
        // list, so callers must handle the no-picture case.
        return multimedia == null || multimedia.isEmpty() ? null : multimedia.get(0).largeUrl;
    }
}
