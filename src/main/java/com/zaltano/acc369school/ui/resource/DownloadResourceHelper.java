/*
 * Provides the download folders, the resource and download-state icons, and the merge of a list
 * item with its local download record. initStorageFile does the main work: list rows and
 * DownloadCourseSelectActivity call it so that a bean fetched from the server shows the state,
 * progress and path StorageManager keeps under the same id. The icon methods are plain lookups,
 * each with an alias that only forwards to it.
 */
package com.zaltano.acc369school.ui.resource;

import android.text.TextUtils;

import com.MyApplication;
import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.StorageUtils;

import java.io.File;

import manager.StorageManager;

/**
 * 资源下载的目录、图标和列表行的下载状态
 */
public class DownloadResourceHelper {

    /**
     * 文件（课件）的下载目录
     */
    public static String getDownloadDir() {
        return StorageUtils.getStoragePath(MyApplication.getAppContext(), "download/file");
    }

    /**
     * 视频的下载目录
     */
    public static String getVideoDir() {
        return StorageUtils.getStoragePath(MyApplication.getAppContext(), "download/video");
    }

    /**
     * 列表中的资源取本地下载记录的状态、进度和路径；已下载但文件不在了的记为未下载
     */
    public static void initStorageFile(StorageFileBean bean) {
        if (bean == null) {
            return;
        }
        // Stored records are matched by the bean's id.
        StorageFileBean stored = StorageManager.getInstance().getStorageFile(bean.getId());
        if (stored == null) {
            // No record means the item was never downloaded or its record was removed, so any
            // state the bean carries is reset to none.
            if (bean.getDownloadState() != StorageFileBean.STATE_NONE) {
                bean.setDownloadState(StorageFileBean.STATE_NONE);
            }
            return;
        }
        // The bean is itself the stored record, so there is nothing to copy.
        if (stored == bean) {
            return;
        }
        bean.setDirPath(stored.getDirPath());
        bean.setFileName(stored.getFileName());
        bean.setProgress(stored.getProgress());
        // A url the bean already has wins over the stored one; the stored url only fills an empty
        // one.
        if (TextUtils.isEmpty(bean.getUrl())) {
            bean.setUrl(stored.getUrl());
        }
        int state = stored.getDownloadState();
        // A record marked done whose file has no path, or whose file no longer exists, is shown as
        // not downloaded, so the user can download it again.
        if (state == StorageFileBean.STATE_DONE && (stored.getPath() == null || !new File(stored.getPath()).exists())) {
            state = StorageFileBean.STATE_NONE;
        }
        // The setter is called only when the state actually changes.
        if (bean.getDownloadState() != state) {
            bean.setDownloadState(state);
        }
    }

    /**
     * 下载列表的行绑定后同步下载状态
     */
    public static void onItemBound(StorageFileBean bean) {
        initStorageFile(bean);
    }

    /**
     * 资源类型的图标：视频、视频课程、各类文件
     */
    public static int getIconRes(String fType, String contentType) {
        // Video content types are checked before fType, so a "v" or "vc" item gets the video icon
        // whatever its fType; any fType not listed here gets the handout icon.
        if ("v".equals(contentType) || "vc".equals(contentType) || "video".equals(fType)) {
            return R.drawable.icon_video;
        }
        if ("voice".equals(fType)) {
            return R.drawable.icon_record_idle;
        }
        if ("pic".equals(fType)) {
            return R.drawable.icon_resource;
        }
        return R.drawable.icon_handout;
    }

    public static int getTypeIcon(String fType, String contentType) {
        return getIconRes(fType, contentType);
    }

    /**
     * 下载状态的图标：未下载为下载按钮，下载中/暂停/失败为下载中，已下载为勾
     */
    public static int getIcon(int downloadState) {
        switch (downloadState) {
            case StorageFileBean.STATE_DONE:
                return R.drawable.icon_check;
            case StorageFileBean.STATE_DOWNLOADING:
            case StorageFileBean.STATE_PAUSED:
            case StorageFileBean.STATE_FAILED:
                return R.drawable.icon_recording;
            // The default covers STATE_NONE and every other value not listed.
            default:
                return R.drawable.icon_go_loading;
        }
    }

    public static int getDownloadIcon(int downloadState) {
        return getIcon(downloadState);
    }
}
