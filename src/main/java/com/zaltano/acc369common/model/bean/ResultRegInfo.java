/*
 * Carries the outcome of a registration as the Result payload of ParadigmModelInfo: the state
 * flag, a token and the user's details in UserInfo.Result.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import com.zaltano.acc369common.model.UserInfo;
import java.io.Serializable;

/**
 * Outcome of a registration, with the new user.
 */
public class ResultRegInfo extends ParadigmModelInfo<ResultRegInfo.Result> {

    public static class Result implements Serializable {
        public boolean state;
        public String token;
        public UserInfo.Result userInfo;
    }
}
