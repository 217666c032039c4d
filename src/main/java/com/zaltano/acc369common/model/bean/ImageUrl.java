/*
 * Public Serializable holder for image urls, with the fields p200 and bak.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * Image urls in several sizes.
 */
public class ImageUrl implements Serializable {
    public String p200;
    public String bak;
}
