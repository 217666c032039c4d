/*
 * Public Serializable holder for one message to the user. Any payload beyond the fixed fields goes
 * in extraParams as untyped values, which the reader must cast.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A message to the user.
 */
public class MessageInfo implements Serializable {
    public String messageId;
    public String messageType;
    public String messageType2nd;
    public String title;
    public String text;
    public String state;
    public long createTime;
    public Map<String, Object> extraParams;
}
