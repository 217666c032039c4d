/*
 * Carries every SubjectBean in one list as the Result payload of ParadigmModelInfo, with no paging
 * total.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Subjects.
 */
public class ResultSubjectInfoList extends ParadigmModelInfo<ResultSubjectInfoList.Result> {

    public static class Result implements Serializable {
        public List<SubjectBean> list;
    }
}
