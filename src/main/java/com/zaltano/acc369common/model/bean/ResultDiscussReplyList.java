/*
 * Carries a page of DiscussReplyInfo entries, with the count total and the minInterval value, as
 * the Result payload of ParadigmModelInfo.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Replies of a discussion and how often to ask for new ones.
 */
public class ResultDiscussReplyList extends ParadigmModelInfo<ResultDiscussReplyList.Result> {

    public static class Result implements Serializable {
        public int total;
        public long minInterval;
        public List<DiscussReplyInfo> list;
    }
}
