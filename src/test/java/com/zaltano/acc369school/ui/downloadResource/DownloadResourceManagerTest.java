package com.zaltano.acc369school.ui.downloadResource;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.bean.FileInfoBean;
import com.zaltano.acc369school.ui.previewImage.PreviewPdfActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.resource.DownloadResourceHelper;
import com.zaltano.framework.util.BroadcastHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import download.CrashReportInitializer;
import server.Server;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadResourceManagerTest {
    private Server server;
    private int lastState = -1;
    private final BroadcastReceiver recorder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lastState = ((StorageFileBean) intent.getSerializableExtra("info")).getDownloadState();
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
        server.stop();
    }

    @Test
    public void finishedFileIsListedOpensLocallyAndDeletes() throws Exception {
        FileInfoBean f1 = new FileInfoBean();
        f1.fileId = "f1";
        f1.fileType = "pdf";
        f1.setFileName("会计基础讲义.pdf");
        f1.setUrl(server.getBaseUrl() + "/files/lecture.pdf");
        f1.setDirPath(DownloadResourceHelper.getDownloadDir());
        CrashReportInitializer.getInstance().enqueue(f1, null);
        Wait.until("the download", new Callable<Boolean>() {
            public Boolean call() {
                return lastState == StorageFileBean.STATE_DONE;
            }
        });

        final DownloadResourceManagerActivity manager = Robolectric.buildActivity(DownloadResourceManagerActivity.class).setup().get();
        ((FragmentTabHost) manager.findViewById(R.id.tabhost)).setCurrentTab(1);
        waitForText(manager, "会计基础讲义.pdf");
        tagged(manager.getWindow().getDecorView(), false).performClick();
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(new File(f1.getPath()).getAbsolutePath(), pdf.getStringExtra("filePath"));

        tagged(manager.getWindow().getDecorView(), true).performClick();
        Wait.until("the row gone", new Callable<Boolean>() {
            public Boolean call() {
                return textView(manager.getWindow().getDecorView(), "暂无已下载的文件") != null;
            }
        });
        assertFalse(new File(f1.getPath()).exists());
        assertEquals(StorageFileBean.STATE_NONE, lastState);
    }

    /** The row (or its delete button) carrying a download record. */
    private static View tagged(View v, boolean deleteButton) {
        if (v.getTag() instanceof StorageFileBean && (v instanceof TextView) == deleteButton) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = tagged(((ViewGroup) v).getChildAt(i), deleteButton);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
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
