/*
 * Holds the state of the downloading screen for data binding. The footer and the status button are
 * derived from the selection mode and the downloading flag. Every setter calls notifyChange, so
 * all derived getters are read again.
 */
package com.zaltano.acc369common.localbean;

import android.databinding.BaseObservable;
import android.graphics.Color;

/**
 * State of the downloading screen: whether rows are being selected, and the footer with the used
 * space and the start/pause-all button.
 */
public class DownloadItem extends BaseObservable {
    private boolean selectionMode;
    private boolean downloading;
    private String sizeText;

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // notifyChange rather than a single property, because the size, status and footer getters
        // all depend on selectionMode.
        notifyChange();
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        notifyChange();
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
        notifyChange();
    }

    public String getSizeText() {
        return sizeText;
    }

    public int getSizeColor() {
        return Color.GRAY;
    }

    public boolean isSizeEnabled() {
        return !selectionMode;
    }

    public String getStatusText() {
        // The button text shows the action to take next: pause-all while downloading, start-all
        // otherwise.
        return downloading ? "全部暂停" : "全部开始";
    }

    public int getStatusColor() {
        // Greyed while rows are being selected, matching isStatusEnabled turning false.
        return selectionMode ? Color.GRAY : Color.parseColor("#1aad19");
    }

    public boolean isStatusEnabled() {
        return !selectionMode;
    }

    public boolean isFooterVisible() {
        return !selectionMode;
    }
}
