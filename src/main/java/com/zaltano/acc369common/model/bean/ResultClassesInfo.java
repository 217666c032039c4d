/*
 * Carries a page of ClassWrapBean entries as the Result payload of ParadigmModelInfo, with a total
 * kept apart from the list.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * One page of classes.
 */
public class ResultClassesInfo extends ParadigmModelInfo<ResultClassesInfo.Result> {

    public static class Result implements Serializable {
        public int total;
        public List<ClassWrapBean> list;
    }
}
