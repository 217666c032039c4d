/*
 * Holds one message type's code, its display name, and how many messages of that type are unread.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * Unread messages of one type.
 */
public class UnReadInfo implements Serializable {
    public String messageType;
    public String typeName;
    public int count;
}
