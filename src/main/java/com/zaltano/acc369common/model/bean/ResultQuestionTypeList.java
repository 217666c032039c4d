/*
 * Carries every QuestionTypeBean in one list as the Result payload of ParadigmModelInfo, with no
 * paging total.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Question types of all subjects.
 */
public class ResultQuestionTypeList extends ParadigmModelInfo<ResultQuestionTypeList.Result> {

    public static class Result implements Serializable {
        public List<QuestionTypeBean> list;
    }
}
