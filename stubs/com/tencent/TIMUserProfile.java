// Stand-in for Tencent TIM's user profile (com.tencent, not served by any registry).
package com.tencent;

public class TIMUserProfile {
    private final String identifier;
    private final String nickName;

    public TIMUserProfile(String identifier, String nickName) {
        this.identifier = identifier;
        this.nickName = nickName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    /** The remark the user gave this contact; none here. */
    public String getRemark() {
        return "";
    }

    /** The avatar url; none here. */
    public String getFaceUrl() {
        return "";
    }
}
