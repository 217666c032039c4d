/*
 * Downloads an APK through the system DownloadManager and opens the package installer once it
 * finishes. onStartCommand reads a title and URL from the start intent and checks the download id
 * last saved in DownloadIdStore. It enqueues a new request only when that earlier download is not
 * paused, pending or running. startDownload deletes any old file at the target path, enqueues the
 * request, saves the new id and registers DownloadCompleteReceiver. The receiver launches the
 * installer for the file held in the shared file field and then stops the service, whose onDestroy
 * unregisters the receiver.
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
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import by.DownloadIdStore;

import com.MyApplication;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.framework.util.StorageUtils;

import java.io.File;

public class DownloadService extends Service {

    private final static String TAG = "DownloadService";

    /**
     * Holds the service itself, set in onCreate, so the inner receiver can reach DownloadIdStore
     * and the package name through it.
     */
    private Context context;
    private DownloadManager downloadManager;
    private DownloadCompleteReceiver receiver;
    private String title;
    private String downloadUrl;
    /**
     * Target file of the latest startDownload call; installApk builds its install URI from this
     * field, so it must still point at the download that completed.
     */
    private File file;

    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        context = this;
        // Fetched once here; startDownload and isDownloadRunning both rely on it being non-null,
        // which holds because Android calls onCreate before any onStartCommand.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // When intent is null, title and downloadUrl keep whatever they held before, and the empty
        // check below decides whether anything starts.
        if (intent != null) {

            title = intent.getExtras().getString("title");
            downloadUrl = intent.getExtras().getString("downloadUrl");
        }
        //设置文件存放路径
        String fileName = String.format("acc369_%s_%s.apk", MyApplication.getInstance().getProductFlavor(), NetworkUtils.getVersionName(this));
        // fileName is built as acc369_<flavor>_<versionName>.apk, so flavor "demo" with version
        // "1.2" gives acc369_demo_1.2.apk; it is logged with the extras before any check.
        String logInfo = String.format("title:%s, fileName:%s, downloadUrl:%s", title, fileName, downloadUrl);
        AspLog.log(TAG, logInfo);

        // Nothing is downloaded unless both extras are non-empty; the service is still left
        // started in that case.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(downloadUrl)) {

            //判断之前的下载任务是否还在进行
            long oldDownloadId = DownloadIdStore.getInstance(this).getDownloadId();
            AspLog.log(TAG, "old downloadId:" + oldDownloadId);
            // An id of 0 is treated as no earlier download; any other id is looked up, and a
            // finished, failed or no longer known download lets a new one start.
            if (oldDownloadId != 0) {

                // Only a paused, pending or running earlier download blocks the request; the user
                // then sees a toast and no second copy is enqueued.
                if (isDownloadRunning(oldDownloadId)) {
                    Toast.makeText(this, "正在下载...", Toast.LENGTH_SHORT).show();
                } else {
                    startDownload(downloadUrl, title, fileName);
                }

            } else {

                startDownload(downloadUrl, title, fileName);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(String downloadUrl, String title, String fileName) {
        // The flavor's storage path is joined with fileName without adding a separator, so any
        // separator has to come from the storage path itself.
        String filePath = StorageUtils.getStoragePath(this, MyApplication.productFlavor) + fileName;
        AspLog.log(TAG, "filePath:" + filePath);

        file = new File(filePath);

        //判断文件是否存在，如果存在，删除
        if (file.exists()) {
            // An earlier file with the same name is removed first, so the new download starts on
            // an empty path.
            file.delete();
        }

        //开始下载
        receiver = new DownloadCompleteReceiver();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE); //允许的网络类型
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);                //下载中通知栏的展示以及下载完成展示
        request.setVisibleInDownloadsUi(true);
        request.setDestinationUri(Uri.fromFile(file));
        request.setTitle(title);
        // enqueue returns the id DownloadManager assigns; saving it lets a later start command see
        // that this download is still in progress.
        long downloadId = downloadManager.enqueue(request);
        DownloadIdStore.getInstance(context).setDownloadId(downloadId);
        // The receiver is registered right after enqueue and listens for the completion broadcast
        // that carries the download id.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Queries DownloadManager for one id and reads its status column: paused, pending and running
     * return true, while successful, failed, or an id with no row return false.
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

    @Override
    public void onDestroy() {
        // receiver is null when no download was started in this instance, so nothing is
        // unregistered then.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On completion the finished id is written back to DownloadIdStore, the installer is
            // started, and the service stops itself, which leads to onDestroy unregistering this
            // receiver.
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // -1 is the fallback when the broadcast carries no id.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                AspLog.log(TAG, "onReceive() downloadId:" + downloadId);
                DownloadIdStore.getInstance(DownloadService.this.context).setDownloadId(downloadId);
                installApk(downloadManager.getUriForDownloadedFile(downloadId));
                DownloadService.this.stopSelf();
            }
        }

        private void installApk(Uri uri) {
            if (Build.VERSION.SDK_INT >= 24) {
                Uri contentUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileprovider", file);
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the activity is started from a service context, not
                // from an activity.
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");

                startActivity(installIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }
}
