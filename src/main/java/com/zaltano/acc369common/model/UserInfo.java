/*
 * Parses the login reply, whose result holds the session token and the user's profile fields.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;

/**
 * Reply of a login: the session token and the user.
 */
public class UserInfo extends ParadigmModelInfo<UserInfo.Result> {

    public static class Result implements Serializable {
        /**
         * The value later sent as the "token" parameter of requests that need a session, such as
         * loginByToken.
         */
        public String token;
        public long userId;
        public String userName;
        public String nickname;
        public String mobile;
        public String sex;
        public String avatarUrl;
        public String backgroundUrl;
        public String userType;
        public String organId;
        public String subjectCode;
        public String showFlag;
        public int certId;
    }
}
