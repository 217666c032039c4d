/*
 * Describes a downloadable file for both storage and data binding. It records the source URL, the
 * target folder and file name, the length, the progress, the speed and one of five download
 * states. The state drives the text and colour of the list rows. setDownloadState notifies both
 * the state and its description. The class is Serializable so an instance can be passed whole.
 */
package com.zaltano.acc369common.localbean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Color;

import com.zaltano.acc369common.BR;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

/**
 * A file that can be downloaded and kept on the device. downloadState: 0 not downloaded,
 * 1 downloading, 2 paused, 3 downloaded, 4 failed.
 */
public class StorageFileBean extends BaseObservable implements Serializable {
    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_FAILED = 4;

    private String id;
    private String fType;
    private String name;
    private String url;
    private String fileName;
    private String dirPath;
    private String contentType;
    private long length;
    /**
     * Read as a percentage: getDesc prints it followed by "%".
     */
    private int progress;
    /**
     * Bytes per second, as setCurrentSpeed names it; only getCurrentSpeedDesc reads it.
     */
    private long currentSpeed;
    private int downloadState;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getfType() {
        return fType;
    }

    public void setfType(String fType) {
        this.fType = fType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    /**
     * Where the file is (or will be) kept: the folder plus the file name.
     */
    public String getPath() {
        // Null when either part is missing, so callers must check before opening a file.
        if (dirPath == null || fileName == null) {
            return null;
        }
        return new File(dirPath, fileName).getPath();
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCurrentSpeed(long bytesPerSecond) {
        this.currentSpeed = bytesPerSecond;
    }

    public String getCurrentSpeedDesc() {
        // Divides by 1024 and keeps one decimal, so 2048 bytes per second gives "2.0KB/s"; the
        // fixed locale keeps the decimal point a dot.
        return String.format(Locale.CHINA, "%.1fKB/s", currentSpeed / 1024f);
    }

    @Bindable
    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
        // Both ids are notified because getDownloadDesc is derived from downloadState; without the
        // second call, bound text would keep the old label.
        notifyPropertyChanged(BR.downloadState);
        notifyPropertyChanged(BR.downloadDesc);
    }

    @Bindable
    public String getDownloadDesc() {
        // Any value outside 1 to 4, including the initial 0, falls to the not-downloaded label.
        switch (downloadState) {
            case STATE_DOWNLOADING:
                return "下载中";
            case STATE_PAUSED:
                return "已暂停";
            case STATE_DONE:
                return "已下载";
            case STATE_FAILED:
                return "下载失败";
            default:
                return "未下载";
        }
    }

    /**
     * The state line of a row in the download list.
     */
    public String getDesc() {
        // While downloading the row shows progress, for example 42 as "42%"; in every other state
        // it shows the state label.
        if (downloadState == STATE_DOWNLOADING) {
            return progress + "%";
        }
        return getDownloadDesc();
    }

    public int getDescColor() {
        // Only a failed download is shown in red.
        return downloadState == STATE_FAILED ? Color.RED : Color.GRAY;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Notifies only the checked property, so a bound checkbox follows the value.
        notifyPropertyChanged(BR.checked);
    }
}
