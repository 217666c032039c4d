/*
 * Carries the outcome of sending the code as the Result payload of ParadigmModelInfo: a state flag
 * and, apart from it, a regState string.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;

/**
 * Outcome of sending an SMS code.
 */
public class SmsCodeInfo extends ParadigmModelInfo<SmsCodeInfo.Result> {

    public static class Result implements Serializable {
        public boolean state;
        public String regState;
    }
}
