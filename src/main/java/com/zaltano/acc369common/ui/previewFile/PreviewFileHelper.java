/*
 * Starts the screen that shows one class file, from either a downloaded copy or the server's file
 * info. Each open overload checks its input and, when there is nothing to open, shows a toast and
 * returns. Otherwise it builds one Intent from the file type and the external flag and hands it to
 * start. start turns a missing handler app into the same "not supported" toast.
 */
package com.zaltano.acc369common.ui.previewFile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import util.ToastUtil;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.bean.ResultFileInfoGet;
import com.zaltano.acc369common.ui.base.YsWebViewActivity;
import com.zaltano.acc369school.ui.previewImage.PreviewPdfActivity;
import com.zaltano.framework.util.FileSizeUtil;

import java.io.File;

/**
 * Opens a class file by its type ("pic", "pdf", "ppt", "word", "excel", "voice", "video"): a
 * downloaded copy in the image or PDF screen, or in another app; a file on the server in the image
 * screen or, by its preview url, in the web screen. external = true always hands the file to
 * another app.
 */
public class PreviewFileHelper {

    /**
     * A downloaded file.
     */
    public static void open(Activity activity, StorageFileBean file, boolean external) {
        // The file must have a path that still exists on disk; otherwise a toast shows and no
        // screen is started.
        if (file == null || TextUtils.isEmpty(file.getPath()) || !new File(file.getPath()).exists()) {
            ToastUtil.show(activity, "文件不存在");
            return;
        }
        File local = new File(file.getPath());
        Intent intent;
        // The fType test only runs when external is false, so external = true always reaches the
        // last branch.
        if (!external && "pic".equals(file.getfType())) {
            intent = new Intent(activity, com.zaltano.acc369school.ui.previewImage.PreviewImageActivity.class);
            intent.putExtra("uri", Uri.fromFile(local));
            intent.putExtra("isLocal", true);
        } else if (!external && "pdf".equals(file.getfType())) {
            intent = new Intent(activity, PreviewPdfActivity.class);
            intent.putExtra("filePath", local.getAbsolutePath());
            intent.putExtra("title", file.getName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FileSizeUtil.getUriForFile(activity, local, ""), TextUtils.isEmpty(file.getContentType()) ? "*/*" : file.getContentType());
            // Grants the receiving app read access to the uri built by FileSizeUtil.getUriForFile.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        start(activity, intent);
    }

    /**
     * A file on the server, as file.info.get returned it.
     */
    public static void open(Activity activity, String name, ResultFileInfoGet info, boolean external) {
        // No info, or no result in it, means nothing can be shown online.
        if (info == null || info.result == null) {
            ToastUtil.show(activity, R.string.no_support_online_see);
            return;
        }
        // The preview url is preferred and the raw url is the fallback. Example: an empty
        // previewUrl with url set gives the raw url; with both empty the check below shows the
        // toast.
        String url = TextUtils.isEmpty(info.result.previewUrl) ? info.result.getUrl() : info.result.previewUrl;
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(activity, R.string.no_support_online_see);
            return;
        }
        Intent intent;
        if (external) {
            // External viewing takes the raw url when there is one and only falls back to the
            // preview url.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TextUtils.isEmpty(info.result.getUrl()) ? url : info.result.getUrl()));
        } else if ("pic".equals(info.result.getfType())) {
            intent = new Intent(activity, com.zaltano.acc369school.ui.previewImage.PreviewImageActivity.class);
            intent.putExtra("imageUrl", info.result.getUrl());
        } else {
            intent = new Intent(activity, YsWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", name);
        }
        start(activity, intent);
    }

    /**
     * Both overloads end here: when no activity matches the intent, ActivityNotFoundException
     * becomes the same toast as for an unsupported file.
     */
    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, R.string.no_support_online_see);
        }
    }
}
