package com.zaltano.framework.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.bean.FileInfoBean;
import manager.StorageManager;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.downloadResource.DownloadingActivity;
import com.zaltano.acc369school.ui.resource.ClassFileListActivity;
import com.zaltano.acc369school.ui.resource.DownloadResourceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import download.CrashReportInitializer;
import testutil.Screens;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;
import com.zaltano.framework.util.BroadcastHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DownloadManagerTest extends ServerTest {
    private final List<Integer> states = new ArrayList<>();
    private final BroadcastReceiver recorder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            states.add(((StorageFileBean) intent.getSerializableExtra("info")).getDownloadState());
        }
    };

    @Before
    public void setUp() throws Exception {
        Session.login("student01", "123456");
        BroadcastHelper.registerReceiver(recorder, CrashReportInitializer.ACTION_STATE_CHANGED);
    }

    @After
    public void tearDown() {
        BroadcastHelper.unregisterReceiver(recorder);
        for (String id : new String[]{"f1", "f9"}) {
            if (StorageManager.getInstance().getStorageFile(id) != null) {
                CrashReportInitializer.getInstance().delete(StorageManager.getInstance().getStorageFile(id));
            }
        }
    }

    @Test
    public void fileArrivesThroughTheManagerAfterTheMobileNetworkConfirm() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        final ClassFileListActivity files = openFiles();
        View download = Screens.row(files, "会计基础讲义.pdf", R.id.rl_item).findViewById(R.id.iv_download);
        download.performClick();
        Screens.dialog(files, "ClassFileListActivity").getDialog().findViewById(R.id.btn_right).performClick();
        waitForState(StorageFileBean.STATE_DONE);
        assertEquals(Arrays.asList(StorageFileBean.STATE_DOWNLOADING, StorageFileBean.STATE_DONE), states);
        StorageFileBean stored = StorageManager.getInstance().getStorageFile("f1");
        assertArrayEquals(fetch(server.getBaseUrl() + "/files/lecture.pdf"), Files.readAllBytes(new File(stored.getPath()).toPath()));
    }

    @Test
    public void cancellingTheConfirmQueuesNothing() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        final ClassFileListActivity files = openFiles();
        Screens.row(files, "会计基础讲义.pdf", R.id.rl_item).findViewById(R.id.iv_download).performClick();
        Screens.dialog(files, "ClassFileListActivity").getDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(states.isEmpty());
        assertNull(StorageManager.getInstance().getStorageFile("f1"));
    }

    @Test
    public void missingFileFailsAndDeleteClearsTheRecord() throws Exception {
        FileInfoBean gone = new FileInfoBean();
        gone.fileId = "f9";
        gone.setFileName("丢失的讲义.pdf");
        gone.setUrl(server.getBaseUrl() + "/files/missing.pdf");
        gone.setDirPath(DownloadResourceHelper.getDownloadDir());
        CrashReportInitializer.getInstance().enqueue(gone, null);
        waitForState(StorageFileBean.STATE_FAILED);
        assertEquals(StorageFileBean.STATE_FAILED, StorageManager.getInstance().getStorageFile("f9").getDownloadState());
        assertFalse(new File(gone.getPath()).exists());
        Screens.waitForText(Robolectric.buildActivity(DownloadingActivity.class).setup().get(), "丢失的讲义.pdf");
        CrashReportInitializer.getInstance().delete(gone);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StorageManager.getInstance().getStorageFile("f9"));
        assertEquals(StorageFileBean.STATE_NONE, (int) states.get(states.size() - 1));
    }

    private ClassFileListActivity openFiles() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassFileListActivity.class).putExtra("classBean", Session.loadClass("c1"));
        ClassFileListActivity files = Robolectric.buildActivity(ClassFileListActivity.class, intent).setup().get();
        Screens.waitForText(files, "会计基础讲义.pdf");
        return files;
    }

    private void waitForState(final int state) throws Exception {
        Wait.until("download state " + state, () -> states.contains(state));
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }
}
