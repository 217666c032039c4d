/*
 * Server reply to binding a mobile number. Its Result holds a state flag and a token string.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;

/**
 * Outcome of binding a mobile number.
 */
public class ResultBindInfo extends ParadigmModelInfo<ResultBindInfo.Result> {

    public static class Result implements Serializable {
        public boolean state;
        public String token;
    }
}
