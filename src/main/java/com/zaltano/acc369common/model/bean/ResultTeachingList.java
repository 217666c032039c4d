/*
 * Carries the user's TeachingClassBean entries in one list as the Result payload of
 * ParadigmModelInfo, with no paging total.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * The user's teaching classes.
 */
public class ResultTeachingList extends ParadigmModelInfo<ResultTeachingList.Result> {

    public static class Result implements Serializable {
        public List<TeachingClassBean> list;
    }
}
