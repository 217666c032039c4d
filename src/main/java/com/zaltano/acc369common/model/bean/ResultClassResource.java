/*
 * Carries a class's resource page as the Result payload of ParadigmModelInfo; total is a separate
 * number from the size of list.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * One page of a class's resources.
 */
public class ResultClassResource extends ParadigmModelInfo<ResultClassResource.Result> {

    public static class Result implements Serializable {
        public int total;
        public List<ClassResourceBean> list;
    }
}
