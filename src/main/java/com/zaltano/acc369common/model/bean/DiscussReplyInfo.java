/*
 * Holds one reply to a discussion, tied to it by discussId. Server fields are public. content sits
 * behind a getter and setter, and getLargeUrl picks the first attached picture. None of it is
 * observable, so views must be rebound after a change.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A reply to a discussion.
 */
public class DiscussReplyInfo implements Serializable {
    public String replyId;
    public String discussId;
    public long replyUserId;
    public String replyUserNickname;
    public long replyTime;
    public List<AvatarInfo> multimedia;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The first attached picture, or null.
     */
    public String getLargeUrl() {
        // Gives null for a null or empty multimedia list. Otherwise it gives the largeUrl of the
        // first entry.
        return multimedia == null || multimedia.isEmpty() ? null : multimedia.get(0).largeUrl;
    }
}
