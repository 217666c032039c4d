package com.zaltano.acc369school.ui.downloadResource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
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

import download.CrashReportInitializer;
import testutil.Screens;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadResourceManagerTest extends ServerTest {
    private int lastState = -1;
    private final BroadcastReceiver recorder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lastState = ((StorageFileBean) intent.getSerializableExtra("info")).getDownloadState();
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
        Wait.until("the download", () -> lastState == StorageFileBean.STATE_DONE);

        final DownloadResourceManagerActivity manager = Robolectric.buildActivity(DownloadResourceManagerActivity.class).setup().get();
        ((FragmentTabHost) manager.findViewById(R.id.tabhost)).setCurrentTab(1);
        Screens.waitForText(manager, "会计基础讲义.pdf");
        tagged(manager.getWindow().getDecorView(), false).performClick();
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(new File(f1.getPath()).getAbsolutePath(), pdf.getStringExtra("filePath"));

        tagged(manager.getWindow().getDecorView(), true).performClick();
        Wait.until("the row gone", () -> Screens.shows(manager, "暂无已下载的文件"));
        assertFalse(new File(f1.getPath()).exists());
        assertEquals(StorageFileBean.STATE_NONE, lastState);
    }

    /** The row (or its delete button) carrying a download record. */
    private static View tagged(View root, boolean deleteButton) {
        return Screens.find(root, v -> v.getTag() instanceof StorageFileBean && (v instanceof TextView) == deleteButton);
    }
}
