/*
 * Holds one question asked in a class, with flags saying whether and by whom it may be answered.
 * The url helpers both read the first multimedia entry, and both return null when there is none.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question asked in a class, with the subject and chapters it is about.
 */
public class QaQuestionInfo implements Serializable {
    public String questionId;
    public String teachingClassId;
    public String content;
    public long createUserId;
    public String createUserNickname;
    public long createTime;
    public int answerSum;
    public boolean canAnswerFlag;
    public boolean teacherAnswerOnly;
    public Subject subject;
    public List<AvatarInfo> multimedia;

    /**
     * Has the same fields as DiscussInfo.Subject but is a separate type, so one cannot be assigned
     * to the other.
     */
    public static class Subject implements Serializable {
        public int subjectId;
        public List<Integer> chapterSectionIds;
        public List<Integer> knowPointIds;
    }

    /**
     * Gives null for a null or empty multimedia list. Otherwise it gives the largeUrl of the first
     * entry.
     */
    public String getLargeUrl() {
        return multimedia == null || multimedia.isEmpty() ? null : multimedia.get(0).largeUrl;
    }

    public String getThumbnailUrl() {
        // Reads the same first entry as getLargeUrl, but its thumbnailUrl.
        return multimedia == null || multimedia.isEmpty() ? null : multimedia.get(0).thumbnailUrl;
    }
}
