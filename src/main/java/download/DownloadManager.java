/*
 * enqueue marks a bean as downloading, saves it through StorageManager, broadcasts the change and
 * runs a Task on a two-thread pool. A Task streams the URL into a temporary file, broadcasts speed
 * and progress about every half second, and on success renames the file onto the bean's path.
 * pause and delete flag the task as cancelled and drop it from tasks, a map guarded by this
 * object's lock. finish runs on the main thread, clears the task's map entry, and saves the final
 * state unless the task was cancelled.
 */
package download;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.BroadcastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import manager.StorageManager;

/**
 * 资源下载管理：视频和文件排队下载到各自的目录，记录由 StorageManager 保存；
 * 每次状态或进度变化都发出 "com.zaltano.appcommon.storage_download_state_changed" 广播（extra "info"）
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    public static final String ACTION_STATE_CHANGED = "com.zaltano.appcommon.storage_download_state_changed";
    private static final int BUFFER_SIZE = 8192;
    private static final long NOTIFY_INTERVAL = 500;

    private static DownloadManager instance;

    /**
     * At most two downloads run at once; later tasks wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 正在下载的任务，按资源 id
     */
    private final Map<String, Task> tasks = new HashMap<>();
    /**
     * 下载签名，按资源 id，继续下载时使用
     */
    private final Map<String, String> signs = new HashMap<>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 加入下载队列
     *
     * @param bean 要下载的资源，需有 url、目录和文件名
     * @param sign 下载签名，附在地址后（?sign=），没有时为 null
     */
    public synchronized void enqueue(StorageFileBean bean, String sign) {
        // A bean without a URL is ignored, and a missing file name is taken from the bean's name.
        if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
            return;
        }
        if (TextUtils.isEmpty(bean.getFileName())) {
            bean.setFileName(bean.getName());
        }
        // A new sign replaces the stored one even while the id is downloading; the running task
        // keeps the sign it started with.
        if (!TextUtils.isEmpty(sign)) {
            signs.put(bean.getId(), sign);
        }
        // There is one task per id: another enqueue while a task runs only updates the sign.
        if (tasks.containsKey(bean.getId())) {
            return;
        }
        bean.setDownloadState(StorageFileBean.STATE_DOWNLOADING);
        StorageManager.getInstance().save(bean);
        notifyChanged(bean);
        // The sign is read from the map, so a null sign falls back to one stored by an earlier
        // enqueue.
        Task task = new Task(bean, signs.get(bean.getId()));
        tasks.put(bean.getId(), task);
        executor.execute(task);
    }

    /**
     * 暂停下载
     */
    public synchronized void pause(StorageFileBean bean) {
        // The task is dropped before it stops. Its read loop ends at the next check of the flag,
        // and finish saves nothing for a cancelled task, so the paused state written here stands.
        Task task = tasks.remove(bean.getId());
        if (task != null) {
            task.cancelled = true;
        }
        // Only a bean still marked downloading becomes paused; a finished or failed one keeps its
        // state.
        if (bean.getDownloadState() == StorageFileBean.STATE_DOWNLOADING) {
            bean.setDownloadState(StorageFileBean.STATE_PAUSED);
            StorageManager.getInstance().save(bean);
            notifyChanged(bean);
        }
    }

    /**
     * 继续（或重新）下载
     */
    public void resume(StorageFileBean bean) {
        // Reuses the sign from the most recent enqueue of this id that had one.
        enqueue(bean, signs.get(bean.getId()));
    }

    public synchronized boolean isDownloading() {
        return !tasks.isEmpty();
    }

    public void pauseAll() {
        for (StorageFileBean bean : StorageManager.getInstance().getDownloadingFiles()) {
            pause(bean);
        }
    }

    public void startAll() {
        for (StorageFileBean bean : StorageManager.getInstance().getDownloadingFiles()) {
            // Beans already marked downloading are skipped; enqueue would skip them anyway while a
            // task for the id runs.
            if (bean.getDownloadState() != StorageFileBean.STATE_DOWNLOADING) {
                resume(bean);
            }
        }
    }

    /**
     * 删除下载：停止任务、删除文件和记录
     */
    public void delete(StorageFileBean bean) {
        // Only the map update holds the lock; removing the file and the record happens outside it.
        synchronized (this) {
            Task task = tasks.remove(bean.getId());
            if (task != null) {
                task.cancelled = true;
            }
        }
        StorageFileBean stored = StorageManager.getInstance().getStorageFile(bean.getId());
        // The stored record's path is preferred over the path on the caller's object.
        String path = stored != null ? stored.getPath() : bean.getPath();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && !file.delete()) {
                AspLog.e(TAG, "delete failed: " + path);
            }
        }
        StorageManager.getInstance().remove(bean.getId());
        bean.setProgress(0);
        bean.setDownloadState(StorageFileBean.STATE_NONE);
        // Both the caller's bean and the stored object are reset, since they may be separate
        // objects for the same id.
        if (stored != null && stored != bean) {
            stored.setDownloadState(StorageFileBean.STATE_NONE);
        }
        notifyChanged(bean);
    }

    public void deleteVideo(StorageFileBean video) {
        delete(video);
    }

    public void deleteFile(StorageFileBean file) {
        delete(file);
    }

    /**
     * Broadcasts always go out on the main thread: at once when called there, otherwise posted. A
     * posted broadcast carries the bean as it is when the post runs.
     */
    private void notifyChanged(final StorageFileBean bean) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_STATE_CHANGED);
                intent.putExtra("info", bean);
                BroadcastHelper.sendBroadcast(intent);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /**
     * The map entry is removed only if it still belongs to this task, so a newer task for the same
     * id, started after a pause, stays registered.
     */
    private void finish(final Task task, final int state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (DownloadManager.this) {
                    if (tasks.get(task.bean.getId()) == task) {
                        tasks.remove(task.bean.getId());
                    }
                }
                // A cancelled task leaves the state written by pause or delete in place.
                if (task.cancelled) {
                    return;
                }
                task.bean.setCurrentSpeed(0);
                task.bean.setDownloadState(state);
                StorageManager.getInstance().save(task.bean);
                notifyChanged(task.bean);
            }
        });
    }

    private class Task implements Runnable {
        final StorageFileBean bean;
        final String sign;
        /**
         * Set by pause or delete on other threads and read by the worker without the lock, hence
         * volatile.
         */
        volatile boolean cancelled;

        Task(StorageFileBean bean, String sign) {
            this.bean = bean;
            this.sign = sign;
        }

        @Override
        public void run() {
            // A bean without a target path fails at once.
            if (bean.getPath() == null) {
                finish(this, StorageFileBean.STATE_FAILED);
                return;
            }
            String url = bean.getUrl();
            if (!TextUtils.isEmpty(sign)) {
                // Example: url file?x=1 with sign s becomes file?x=1&sign=s; without a question
                // mark, ?sign=s is added.
                url = url + (url.contains("?") ? "&" : "?") + "sign=" + sign;
            }
            File target = new File(bean.getPath());
            // Writing to a separate temporary file means an unfinished download never replaces the
            // target. The nanosecond stamp keeps two tasks writing to one path apart.
            File temp = new File(bean.getPath() + "." + System.nanoTime() + ".tmp");
            HttpURLConnection connection = null;
            try {
                File dir = target.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                // Any status other than 200 fails the task.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("http " + connection.getResponseCode());
                }
                // getContentLength returns -1 when the server gives no length. Percentages are
                // then skipped, and the length is set from the bytes read.
                long total = connection.getContentLength();
                if (total > 0) {
                    bean.setLength(total);
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    long done = 0;
                    long lastNotify = System.currentTimeMillis();
                    long lastDone = 0;
                    int n;
                    // The flag is checked before each read, so a cancelled task stops after at
                    // most one more buffer.
                    while (!cancelled && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - lastNotify >= NOTIFY_INTERVAL) {
                            // Example: 1,000,000 bytes in 500 ms gives 2,000,000 bytes per second.
                            // Progress is done * 100 / total, so 250,000 of 1,000,000 shows 25.
                            bean.setCurrentSpeed((done - lastDone) * 1000 / (now - lastNotify));
                            if (total > 0) {
                                bean.setProgress((int) (done * 100 / total));
                            }
                            lastNotify = now;
                            lastDone = done;
                            notifyChanged(bean);
                        }
                    }
                    if (total <= 0) {
                        bean.setLength(done);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // A cancelled task deletes its partial file and never calls finish, so pause or
                // delete decides the final state.
                if (cancelled) {
                    temp.delete();
                    return;
                }
                // The old file is removed first so the rename can take its name.
                if (target.exists()) {
                    target.delete();
                }
                if (!temp.renameTo(target)) {
                    throw new IOException("rename failed: " + target);
                }
                bean.setProgress(100);
                finish(this, StorageFileBean.STATE_DONE);
            } catch (IOException e) {
                AspLog.e(TAG, "download failed: " + url + " " + e.getMessage());
                // A failure removes the partial file and reports the bean as failed, unless the
                // task was cancelled meanwhile.
                temp.delete();
                finish(this, StorageFileBean.STATE_FAILED);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * 正在下载和未完成的资源
     */
    public List<StorageFileBean> getDownloadingList() {
        return StorageManager.getInstance().getDownloadingFiles();
    }

    /**
     * 已下载完成的资源
     */
    public List<StorageFileBean> getDownloadedList() {
        return StorageManager.getInstance().getDownloadedFiles();
    }
}
