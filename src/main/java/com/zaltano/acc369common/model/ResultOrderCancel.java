/*
 * Response wrapper whose serializable result holds only a boolean state as the operation result.
 */
package com.zaltano.acc369common.model;

import java.io.Serializable;

public class ResultOrderCancel extends ParadigmModelInfo<ResultOrderCancel.Result> {

    public static class Result implements Serializable {
        /**
         * 操作结果
         */
        public boolean state;
    }
}
