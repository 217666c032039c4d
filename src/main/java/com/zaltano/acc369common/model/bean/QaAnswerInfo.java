/*
 * Holds one answer to a class question, with helpers that pull out its first picture url and its
 * voice url. Each helper returns null when its media is missing.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An answer to a question: text, a picture and a voice clip, each optional.
 */
public class QaAnswerInfo implements Serializable {
    public String answerId;
    public String questionId;
    public long answerUserId;
    public String answerUserNickname;
    public long answerTime;
    public String content;
    public List<AvatarInfo> multimedia;
    public VoiceInfoBean voice;

    public String getLargeUrl() {
        // Uses only the first multimedia entry, and gives null when the list is null or empty.
        return multimedia == null || multimedia.isEmpty() ? null : multimedia.get(0).largeUrl;
    }

    public String getVoiceUrl() {
        // Gives null when voice is absent. Otherwise it gives the accessUrl of that voice.
        return voice == null ? null : voice.accessUrl;
    }
}
