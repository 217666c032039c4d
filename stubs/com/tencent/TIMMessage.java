// Stand-in for Tencent TIM's message (com.tencent, not served by any registry): elements, a custom
// string and the sender the room stamps on it when it is sent.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String customStr = "";
    private String sender = "";
    private TIMUserProfile senderProfile;
    private boolean self;

    /** 0 when added; 1 for a null element or an empty text. */
    public int addElement(TIMElem elem) {
        if (elem == null || (elem instanceof TIMTextElem && ((TIMTextElem) elem).getText().isEmpty())) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int index) {
        return elements.get(index);
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }

    public String getCustomStr() {
        return customStr;
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return senderProfile;
    }

    public boolean isSelf() {
        return self;
    }

    /** Set by the room when the message is sent. */
    public void setSender(TIMUserProfile profile, boolean self) {
        this.senderProfile = profile;
        this.sender = profile == null ? "" : profile.getIdentifier();
        this.self = self;
    }
}
