/*
 * Keeps download records in a LinkedHashMap keyed by resource id, loaded once from a JSON array in
 * shared preferences when the singleton is created. Every save, and every remove that finds its
 * id, rewrites the whole array, so the stored order is the order in which ids were first saved.
 * Reads split the records by whether their state is STATE_DONE. All public methods lock on the
 * single instance.
 */
package manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.MyApplication;
import com.zaltano.acc369common.localbean.StorageFileBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载记录：每个下载过（或正在下载）的文件一条，按资源 id 保存在本地，应用重启后仍在
 */
public class StorageManager {
    private static final String PREFS = "storage_files";
    private static final String KEY_FILES = "files";
    /**
     * Created on the first getInstance with the application context, so no activity is held.
     */
    private static StorageManager instance;

    private final SharedPreferences prefs;
    /**
     * The records are the same objects that callers get back, so a change to a bean is only stored
     * once it is passed to save again.
     */
    private final Map<String, StorageFileBean> files = new LinkedHashMap<>();

    private StorageManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        load();
    }

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager(MyApplication.getAppContext());
        }
        return instance;
    }

    /**
     * 资源的下载记录，没有时为 null
     */
    public synchronized StorageFileBean getStorageFile(String id) {
        return id == null ? null : files.get(id);
    }

    /**
     * 保存（或更新）一条下载记录
     */
    public synchronized void save(StorageFileBean bean) {
        // A record without an id is dropped silently, since the id is the map key.
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            return;
        }
        // Saving an existing id replaces the bean but keeps its original position.
        files.put(bean.getId(), bean);
        persist();
    }

    public synchronized void remove(String id) {
        // Nothing is written when the id was not present.
        if (files.remove(id) != null) {
            persist();
        }
    }

    /**
     * 未下载完成的记录（下载中、暂停、失败）
     */
    public synchronized List<StorageFileBean> getDownloadingFiles() {
        List<StorageFileBean> list = new ArrayList<>();
        for (StorageFileBean bean : files.values()) {
            // Every state other than STATE_DONE counts as unfinished, including paused and failed.
            if (bean.getDownloadState() != StorageFileBean.STATE_DONE) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 已下载完成的记录
     */
    public synchronized List<StorageFileBean> getDownloadedFiles() {
        List<StorageFileBean> list = new ArrayList<>();
        for (StorageFileBean bean : files.values()) {
            if (bean.getDownloadState() == StorageFileBean.STATE_DONE) {
                list.add(bean);
            }
        }
        return list;
    }

    private void load() {
        String json = prefs.getString(KEY_FILES, null);
        // No stored list, or an empty one, leaves the map empty.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                StorageFileBean bean = new StorageFileBean();
                bean.setId(o.optString("id"));
                // optString with a null fallback keeps absent fields null rather than turning them
                // into text.
                bean.setfType(o.optString("fType", null));
                bean.setName(o.optString("name", null));
                bean.setUrl(o.optString("url", null));
                bean.setFileName(o.optString("fileName", null));
                bean.setDirPath(o.optString("dirPath", null));
                bean.setContentType(o.optString("contentType", null));
                // Absent numbers become 0.
                bean.setLength(o.optLong("length"));
                bean.setProgress(o.optInt("progress"));
                int state = o.optInt("downloadState");
                // 上次退出时未完成的下载记为暂停
                bean.setDownloadState(state == StorageFileBean.STATE_DOWNLOADING ? StorageFileBean.STATE_PAUSED : state);
                files.put(bean.getId(), bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void persist() {
        JSONArray array = new JSONArray();
        try {
            for (StorageFileBean bean : files.values()) {
                JSONObject o = new JSONObject();
                o.put("id", bean.getId());
                o.put("fType", bean.getfType());
                o.put("name", bean.getName());
                o.put("url", bean.getUrl());
                o.put("fileName", bean.getFileName());
                o.put("dirPath", bean.getDirPath());
                o.put("contentType", bean.getContentType());
                o.put("length", bean.getLength());
                o.put("progress", bean.getProgress());
                o.put("downloadState", bean.getDownloadState());
                array.put(o);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // apply writes in the background, and the in-memory map is already current for later
        // reads.
        prefs.edit().putString(KEY_FILES, array.toString()).apply();
    }
}
