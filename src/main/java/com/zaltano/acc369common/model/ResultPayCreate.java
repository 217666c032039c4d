/*
 * Response wrapper whose serializable result holds a single payInfo string.
 */
package com.zaltano.acc369common.model;

import java.io.Serializable;

public class ResultPayCreate extends ParadigmModelInfo<ResultPayCreate.Result> {
    public static class Result implements Serializable {

        public String payInfo;
    }
}
