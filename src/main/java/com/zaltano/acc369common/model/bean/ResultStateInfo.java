/*
 * Carries a single boolean, state, as the Result payload of ParadigmModelInfo, for operations that
 * report only success or failure.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;

/**
 * Outcome of an operation.
 */
public class ResultStateInfo extends ParadigmModelInfo<ResultStateInfo.Result> {

    public static class Result implements Serializable {
        public boolean state;
    }
}
