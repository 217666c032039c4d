/*
 * Downloads a file through DownloadManager and hands it to InstallUtil when the download
 * completes. One receiver is registered in onCreate and unregistered in onDestroy, so it lives as
 * long as the service. Each start command reads the title, URL and file name, and skips the
 * request if the id saved in DownloadIdStore is still active. Otherwise it checks that the file
 * name stays inside the storage folder before enqueuing. Enqueued ids are mapped to their absolute
 * paths in downloadPaths, which the receiver uses to find the file to install before stopping the
 * service.
 */
package com.zaltano.framework.download;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import by.DownloadIdStore;

import com.MyApplication;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.InstallUtil;
import com.zaltano.framework.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class DownloadServiceN extends Service {

    private static final String TAG = "DownloadService";

    private DownloadManager downloadManager;
    /**
     * Maps each id enqueued by this service instance to the absolute path of its target file; it
     * lives only in memory, so ids enqueued before the service was recreated are not found.
     */
    private HashMap<Long, String> downloadPaths;
    private BroadcastReceiver receiver;

    private String title;
    private String downloadUrl;
    private String fileName;

    private long downloadId;

    public DownloadServiceN() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // Registered once, before any command runs, so the broadcast for every download enqueued
        // later in this instance is received.
        receiver = new DownloadCompleteReceiverN();
        downloadPaths = new HashMap<>();
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        readIntent(intent);
        // Without a URL nothing is started; title is not checked, and fileName always holds at
        // least the default by this point.
        if (TextUtils.isEmpty(downloadUrl)) {
            return super.onStartCommand(intent, flags, startId);
        }

        //判断之前的下载任务是否还在进行
        long oldDownloadId = DownloadIdStore.getInstance().getDownloadId();
        AspLog.log(TAG, "old downloadId:" + oldDownloadId);
        // 0 is treated as no earlier download; a paused, pending or running earlier download only
        // shows a toast, and every other case enqueues anew.
        if (oldDownloadId != 0 && isDownloadRunning(oldDownloadId)) {
            Toast.makeText(this, "正在下载...", Toast.LENGTH_SHORT).show();
        } else {
            startDownload(downloadUrl, title, fileName);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

    private void readIntent(Intent intent) {

        if (intent != null) {

            // Missing extras yield null and overwrite earlier values, while a null intent leaves
            // the previous title, URL and file name in place.
            title = intent.getExtras().getString("title");
            downloadUrl = intent.getExtras().getString("downloadUrl");
            fileName = intent.getExtras().getString("fileName");
        }

        // Both a null and an empty name fall back to download.apk.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "download.apk";
        }

        String logInfo = String.format("title:%s, fileName:%s, downloadUrl:%s", title, fileName, downloadUrl);
        AspLog.log(TAG, logInfo);
    }

    /**
     * Same status lookup as in DownloadService: paused, pending and running give true; successful,
     * failed, or an unknown id with no row give false.
     */
    private boolean isDownloadRunning(long downloadId) {
        boolean running = false;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    AspLog.log(TAG, "status: STATUS_PAUSED");
                    running = true;
                    break;
                case DownloadManager.STATUS_PENDING:
                    AspLog.log(TAG, "status: STATUS_PENDING");
                    running = true;
                    break;
                case DownloadManager.STATUS_RUNNING:
                    AspLog.log(TAG, "status: STATUS_RUNNING");
                    running = true;
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    AspLog.log(TAG, "status: STATUS_SUCCESSFUL");
                    break;
                case DownloadManager.STATUS_FAILED:
                    AspLog.log(TAG, "status: STATUS_FAILED");
                    break;

            }
        }
        return running;
    }

    private void startDownload(String downloadUrl, String title, String fileName) {
        String basePath = StorageUtils.getStoragePath(this, MyApplication.productFlavor);
        // fileName is appended to the storage path without adding a separator and may contain
        // directory parts, so the result is checked below.
        String fileUrl = basePath + fileName;
        AspLog.log(TAG, "filePath:" + fileUrl);

        File file = new File(fileUrl);
        // A name such as ../x.apk resolves outside basePath; the request is then only logged and
        // dropped, with nothing deleted or enqueued.
        if (!isInsideFolder(new File(basePath), file)) {
            AspLog.log(TAG, "invalid fileName:" + fileName);
            return;
        }

        //判断文件是否存在，如果存在，删除
        if (file.exists()) {
            // An existing file with the same name is removed so the new download starts on an
            // empty path.
            file.delete();
        }

        //开始下载
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE); //允许的网络类型
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);                //下载中通知栏的展示以及下载完成展示
        request.setVisibleInDownloadsUi(true);
        request.setDestinationUri(Uri.fromFile(file));
        request.setTitle(title);
        long downloadId = downloadManager.enqueue(request);

        // The path is recorded under the new id so the receiver can map the completion broadcast
        // back to this file.
        downloadPaths.put(downloadId, file.getAbsolutePath());
        DownloadIdStore.getInstance().setDownloadId(downloadId);
    }

    /**
     * Compares canonical paths, which resolve ".", ".." and symbolic links. A separator is
     * appended to the folder so a sibling sharing its prefix fails: /data/dl becomes /data/dl/,
     * which /data/dl2/a.apk does not start with. Any IOException while resolving counts as
     * outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getAbsoluteFile().getCanonicalPath();
            String filePath = file.getAbsoluteFile().getCanonicalPath();
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return filePath.startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    class DownloadCompleteReceiverN extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                AspLog.log(TAG, "onReceive() downloadId:" + downloadId);

                // The finished id is saved even if it was not enqueued here; an id missing from
                // downloadPaths gives null, so nothing is installed, but the service still stops.
                DownloadIdStore.getInstance().setDownloadId(downloadId);
                // The value is the absolute path that startDownload stored, not a bare name.
                String fileName = downloadPaths.get(downloadId);
                if (!TextUtils.isEmpty(fileName)) {
                    InstallUtil.install(context, fileName);
                }

                DownloadServiceN.this.stopSelf();
            }
        }
    }
}
