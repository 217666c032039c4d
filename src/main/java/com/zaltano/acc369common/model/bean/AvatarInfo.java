/*
 * Holds the thumbnail and large image URLs of one picture.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * A picture attached to a discussion or a reply.
 */
public class AvatarInfo implements Serializable {
    public String thumbnailUrl;
    public String largeUrl;
}
