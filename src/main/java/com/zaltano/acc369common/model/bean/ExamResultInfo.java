/*
 * Holds a server reply whose payload type for ParadigmModelInfo is Result. Result carries the
 * paper's score figures and timing, its Question list, the student's answer Card, the section
 * titles and the Job with its answer-publish time. The nested types are Serializable so the whole
 * reply can be passed on as one object. All fields are public and filled by whatever decodes the
 * reply.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * A paper with its questions and the student's answer card.
 */
public class ExamResultInfo extends ParadigmModelInfo<ExamResultInfo.Result> {

    /**
     * Holds score and timing figures at this level, and also inside card. Read them from the one
     * that the screen in use relies on, since nothing here keeps them in step.
     */
    public static class Result implements Serializable {
        public String cardId;
        public String answerState;
        public String passState;
        public double score;
        public double passScore;
        public double totalScore;
        public double lastScore;
        public long startTime;
        public long submitTime;
        public long pauseTime;
        public long answerDuration;
        public int questionSum;
        public int rightNum;
        public int errorNum;
        public List<Question> questions;
        /**
         * Its fields partly repeat those of Result under other names, for example total against
         * totalScore and beginTime against startTime.
         */
        public Card card;
        public List<CatalogsBean> cataLogs;
        public boolean showCata;
        public Job job;
    }

    /**
     * The student's answer card of the paper.
     */
    public static class Card implements Serializable {
        public String cardId;
        public String passState;
        public double score;
        public double passScore;
        public double total;
        public long beginTime;
        public long submitTime;
        public long pauseTime;
        public long answerDuration;
    }

    /**
     * A section title of the paper and the ids of its questions.
     */
    public static class CatalogsBean implements Serializable {
        /**
         * The ids list holds strings, ordered as the server sends them.
         */
        public String cata;
        public List<String> ids;
    }

    /**
     * When the job's answers may be shown.
     */
    public static class Job implements Serializable {
        /**
         * Both values are long times from the server. Comparing them with each other uses the
         * server's clock instead of the device's.
         */
        public long serverTime;
        public long publishAnswerTime;
    }
}
