package com.zaltano.framework.download;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.bean.FileInfoBean;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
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
import java.util.concurrent.Callable;

import app.subject.UserManager;
import download.CrashReportInitializer;
import server.Server;
import subject.LaunchDataManager;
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
public class DownloadManagerTest {
    private Server server;
    private final List<Integer> states = new ArrayList<>();
    private final BroadcastReceiver recorder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            states.add(((StorageFileBean) intent.getSerializableExtra("info")).getDownloadState());
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new Server(0).start();
        System.setProperty("acc369.server", server.getBaseUrl());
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
        server.stop();
    }

    @Test
    public void fileArrivesThroughTheManagerAfterTheMobileNetworkConfirm() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        final ClassFileListActivity files = openFiles();
        View download = row(files, "会计基础讲义.pdf").findViewById(R.id.iv_download);
        download.performClick();
        Wait.until("the no-Wi-Fi confirm", new Callable<Boolean>() {
            public Boolean call() {
                return files.getFragmentManager().findFragmentByTag("ClassFileListActivity") != null;
            }
        });
        DialogFragment confirm = (DialogFragment) files.getFragmentManager().findFragmentByTag("ClassFileListActivity");
        confirm.getDialog().findViewById(R.id.btn_right).performClick();
        waitForState(StorageFileBean.STATE_DONE);
        assertEquals(Arrays.asList(StorageFileBean.STATE_DOWNLOADING, StorageFileBean.STATE_DONE), states);
        StorageFileBean stored = StorageManager.getInstance().getStorageFile("f1");
        assertArrayEquals(fetch(server.getBaseUrl() + "/files/lecture.pdf"), Files.readAllBytes(new File(stored.getPath()).toPath()));
    }

    @Test
    public void cancellingTheConfirmQueuesNothing() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        final ClassFileListActivity files = openFiles();
        row(files, "会计基础讲义.pdf").findViewById(R.id.iv_download).performClick();
        Wait.until("the no-Wi-Fi confirm", new Callable<Boolean>() {
            public Boolean call() {
                return files.getFragmentManager().findFragmentByTag("ClassFileListActivity") != null;
            }
        });
        ((DialogFragment) files.getFragmentManager().findFragmentByTag("ClassFileListActivity")).getDialog().findViewById(R.id.btn_left).performClick();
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
        waitForText(Robolectric.buildActivity(DownloadingActivity.class).setup().get(), "丢失的讲义.pdf");
        CrashReportInitializer.getInstance().delete(gone);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StorageManager.getInstance().getStorageFile("f9"));
        assertEquals(StorageFileBean.STATE_NONE, (int) states.get(states.size() - 1));
    }

    private ClassFileListActivity openFiles() throws Exception {
        LaunchDataManager.getInstance().start();
        Wait.until("the class list", new Callable<Boolean>() {
            public Boolean call() {
                return UserManager.getInstance().getTeachingClass("c1") != null;
            }
        });
        TeachingClassBean c1 = UserManager.getInstance().getTeachingClass("c1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassFileListActivity.class).putExtra("classBean", c1);
        ClassFileListActivity files = Robolectric.buildActivity(ClassFileListActivity.class, intent).setup().get();
        waitForText(files, "会计基础讲义.pdf");
        return files;
    }

    private void waitForState(final int state) throws Exception {
        Wait.until("download state " + state, new Callable<Boolean>() {
            public Boolean call() {
                return states.contains(state);
            }
        });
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

    static View row(Activity a, String text) {
        View v = textView(a.getWindow().getDecorView(), text);
        while (v.getId() != R.id.rl_item) {
            v = (View) v.getParent();
        }
        return v;
    }

    static TextView textView(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView r = textView(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static void waitForText(final Activity a, final String text) throws Exception {
        Wait.until(text, new Callable<Boolean>() {
            public Boolean call() {
                return textView(a.getWindow().getDecorView(), text) != null;
            }
        });
    }
}
