/*
 * Server reply carrying right rates over a knowledge tree. Run KnowledgeStatBean.buildHierarchy on
 * list to set each node's depth.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Right rates over the knowledge tree.
 */
public class ResultChapterStatisticsList extends ParadigmModelInfo<ResultChapterStatisticsList.Result> {

    public static class Result implements Serializable {
        public List<KnowledgeStatBean> list;
    }
}
