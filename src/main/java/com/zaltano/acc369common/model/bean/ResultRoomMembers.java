package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Members of a live room.
 */
public class ResultRoomMembers extends ParadigmModelInfo<ResultRoomMembers.Result> {

    public static class Result implements Serializable {
        public List<Member> list;
    }

    public static class Member implements Serializable {
        public String userId;
        public String nickName;
        public String role;
    }
}
