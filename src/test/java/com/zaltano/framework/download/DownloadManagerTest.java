/*
 * Downloads files through DownloadManager as the class file list and DownloadingActivity use it,
 * while DownloadTest records every state broadcast. On a mobile network the download icon first
 * shows a confirm dialog tagged ClassFileListActivity. Confirming must run the download to done
 * with the server's exact bytes, and cancelling must leave no broadcast and no record. A file
 * missing on the server must fail, still be listed on DownloadingActivity, and vanish with a
 * STATE_NONE broadcast once deleted.
 */
package com.zaltano.framework.download;

import android.content.Context;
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

import org.junit.After;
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
import java.util.Arrays;

import download.DownloadManager;
import testutil.DownloadTest;
import testutil.Screens;
import testutil.Session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DownloadManagerTest extends DownloadTest {

    @After
    public void tearDown() {
        // The managers are reached through getInstance, so records of f1 and f9 are deleted here
        // and the next test starts without them; a null from getStorageFile means there is nothing
        // to delete.
        for (String id : new String[]{"f1", "f9"}) {
            if (StorageManager.getInstance().getStorageFile(id) != null) {
                DownloadManager.getInstance().delete(StorageManager.getInstance().getStorageFile(id));
            }
        }
    }

    @Test
    public void fileArrivesThroughTheManagerAfterTheMobileNetworkConfirm() throws Exception {
        // The test expects a connected mobile network to bring up the confirm dialog before any
        // download starts.
        network(ConnectivityManager.TYPE_MOBILE);
        final ClassFileListActivity files = openFiles();
        View download = Screens.row(files, "会计基础讲义.pdf", R.id.rl_item).findViewById(R.id.iv_download);
        download.performClick();
        Screens.dialog(files, "ClassFileListActivity").getDialog().findViewById(R.id.btn_right).performClick();
        states.await(StorageFileBean.STATE_DONE);
        // Exactly two broadcasts, in order: the file was queued once, and no failed or repeated
        // state came.
        assertEquals(Arrays.asList(StorageFileBean.STATE_DOWNLOADING, StorageFileBean.STATE_DONE), states.heard);
        StorageFileBean stored = StorageManager.getInstance().getStorageFile("f1");
        // The server's file is fetched directly and compared byte for byte with the file at the
        // stored path.
        assertArrayEquals(fetch(server.getBaseUrl() + "/files/lecture.pdf"), Files.readAllBytes(new File(stored.getPath()).toPath()));
    }

    @Test
    public void cancellingTheConfirmQueuesNothing() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        final ClassFileListActivity files = openFiles();
        Screens.row(files, "会计基础讲义.pdf", R.id.rl_item).findViewById(R.id.iv_download).performClick();
        Screens.dialog(files, "ClassFileListActivity").getDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(states.heard.isEmpty());
        // btn_left cancels here: nothing was broadcast and StorageManager holds no record for f1.
        assertNull(StorageManager.getInstance().getStorageFile("f1"));
    }

    @Test
    public void missingFileFailsAndDeleteClearsTheRecord() throws Exception {
        FileInfoBean gone = enqueue("f9", null, "丢失的讲义.pdf", "/files/missing.pdf");
        states.await(StorageFileBean.STATE_FAILED);
        assertEquals(StorageFileBean.STATE_FAILED, StorageManager.getInstance().getStorageFile("f9").getDownloadState());
        // The failed download leaves no file at the bean's path.
        assertFalse(new File(gone.getPath()).exists());
        Screens.waitForText(Robolectric.buildActivity(DownloadingActivity.class).setup().get(), "丢失的讲义.pdf");
        DownloadManager.getInstance().delete(gone);
        // Runs the main looper so the state broadcast sent by delete reaches the recorder before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StorageManager.getInstance().getStorageFile("f9"));
        // The cast unboxes the recorded Integer so that both sides compare as numbers.
        assertEquals(StorageFileBean.STATE_NONE, (int) states.last());
    }

    private ClassFileListActivity openFiles() throws Exception {
        ClassFileListActivity files = Screens.start(ClassFileListActivity.class, "classBean", Session.loadClass("c1"));
        Screens.waitForText(files, "会计基础讲义.pdf");
        return files;
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected network of the given type the active one, as ConnectivityManager
        // reports it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Copies the stream in reads of up to 4096 bytes until read returns -1, writing only
            // the n bytes each read filled.
            for (int n; (n = in.read(b)) != -1; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }
}
