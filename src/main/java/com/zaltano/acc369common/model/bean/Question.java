/*
 * Holds one paper question and the student's answer. A big question keeps its parts in
 * childQuestions. The options, answer, score, explanation and media urls travel with it as
 * Serializable state, while a locally picked answer image stays in the transient uri. The getters
 * expose urls and a difficulty text for display.
 */
package com.zaltano.acc369common.model.bean;

import android.net.Uri;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a paper with the student's answer; a big question holds its child questions.
 */
public class Question implements Serializable {
    public String questionId;
    public String questionType;
    public int questionNo;
    public int questionIndex;
    public int subjectId;
    public String content;
    public List<OptionSet> optionSet;
    public String answerSet;
    public String rightAnswer;
    public double answerScore;
    public String parentId;
    public String parentType;
    /**
     * Parts link back to their parent through parentId and parentType.
     */
    public List<Question> childQuestions;
    public String noteContent;
    public String source;
    public String examChapter;
    public String difficultyType;
    public String annotation;
    /**
     * 解析: the explanation shown after answering (html when it holds images).
     */
    public String analysis;
    public int collectFlag;
    public String answerImageUrl;
    public String voiceUrl;
    public String videoAnalysisUrl;
    public String startTime;
    public String endTime;
    public long time;
    /**
     * A local answer image picked but not uploaded yet.
     */
    public transient Uri uri;

    /**
     * Returns the same url as getBigAnswerImageUrl, because only one size is stored.
     */
    public String getSmallAnswerImageUrl() {
        return answerImageUrl;
    }

    public String getBigAnswerImageUrl() {
        return answerImageUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getVideoAnalysisUrl() {
        return videoAnalysisUrl;
    }

    /**
     * 易/中/难 for the difficulty types l/m/h.
     */
    public String getDifficultyDes() {
        // Any other value, null included, gives "".
        if ("l".equals(difficultyType)) {
            return "易";
        } else if ("m".equals(difficultyType)) {
            return "中";
        } else if ("h".equals(difficultyType)) {
            return "难";
        }
        return "";
    }
}
