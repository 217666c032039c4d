/*
 * Server reply carrying a knowledge tree. Run KnowledgeBean.buildHierarchy on list to set each
 * node's depth.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * A knowledge tree (chapters and sections).
 */
public class ResultChapterList extends ParadigmModelInfo<ResultChapterList.Result> {

    public static class Result implements Serializable {
        public List<KnowledgeBean> list;
    }
}
