/*
 * Holds one banner: its id, image, title and the URL it opens.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * One banner.
 */
public class BannerInfoBean implements Serializable {
    public String bannerId;
    public String imgUrl;
    public String redirectUrl;
    public String title;
}
