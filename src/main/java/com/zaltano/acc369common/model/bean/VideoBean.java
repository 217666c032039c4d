/*
 * Makes a course video a StorageFileBean, serving videoId and videoName as its id and name and
 * formatting duration as minutes and seconds.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.localbean.StorageFileBean;

import java.util.Locale;

/**
 * A video of a course; duration in seconds.
 */
public class VideoBean extends StorageFileBean {
    public String videoId;
    public String videoName;
    public long duration;

    @Override
    public String getId() {
        return videoId;
    }

    @Override
    public String getName() {
        return videoName;
    }

    public String getTimeDesc() {
        // Minutes are not folded into hours: 125 seconds gives 02:05, and 3725 seconds gives
        // 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", duration / 60, duration % 60);
    }
}
