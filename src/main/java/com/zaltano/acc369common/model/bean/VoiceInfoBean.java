/*
 * Holds a voice clip's state, access URL and duration.
 */
package com.zaltano.acc369common.model.bean;

public class VoiceInfoBean {
    public String state;
    public String accessUrl;
    public int duration;
}
