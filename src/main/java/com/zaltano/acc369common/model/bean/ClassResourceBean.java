/*
 * Adapts a class resource from the server to StorageFileBean, so the same download code and row
 * bindings serve it. Its own id, name and type fields replace the inherited getters. It also
 * formats a video's duration, and gives the layouts a static helper for setting an image resource.
 */
package com.zaltano.acc369common.model.bean;

import android.widget.ImageView;

import com.zaltano.acc369common.localbean.StorageFileBean;

import java.util.Locale;

/**
 * A resource of a class (video, file, exercise course). The server's "contentType" ("v" video,
 * "vc" video course, "f" file, "e" exercise course) fills the StorageFileBean field.
 */
public class ClassResourceBean extends StorageFileBean {
    public String contentId;
    public String contentName;
    public String fileType;
    public int subjectId;
    public long createTime;
    /**
     * Length of a video, in seconds.
     */
    public long duration;

    /**
     * Returns contentId rather than the inherited id field, so code written for StorageFileBean
     * sees the server's id.
     */
    @Override
    public String getId() {
        return contentId;
    }

    @Override
    public String getName() {
        return contentName;
    }

    @Override
    public String getfType() {
        return fileType;
    }

    /**
     * "mm:ss" (or "h:mm:ss") of a video.
     */
    public String getTimeDesc() {
        // For duration 3725: hours 1, minutes 2, seconds 5, giving "1:02:05"; for 125 the result
        // is "02:05".
        long hours = duration / 3600;
        long minutes = duration % 3600 / 60;
        long seconds = duration % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * Used by the bindings to set an icon from a resource id.
     */
    public static void setImageViewResource(ImageView imageView, int resId) {
        // Static so that binding code can call it with a view and a drawable id.
        imageView.setImageResource(resId);
    }
}
