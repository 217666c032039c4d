/*
 * Checks the downloaded-files screen end to end: a file enqueued through the base class's download
 * helpers finishes, shows up on the manager's second tab, opens in the PDF preview by its absolute
 * path, and is then deleted from disk and from the recorded download state. The private tagged
 * helper finds both the row and its delete button by their StorageFileBean tag.
 */
package com.zaltano.acc369school.ui.downloadResource;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.bean.FileInfoBean;
import com.zaltano.acc369school.ui.previewImage.PreviewPdfActivity;
import com.zaltano.acc369school.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import testutil.Screens;
import testutil.DownloadTest;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadResourceManagerTest extends DownloadTest {

    @Test
    public void finishedFileIsListedOpensLocallyAndDeletes() throws Exception {
        // The title given here is the text the test later waits for on the manager's list.
        FileInfoBean f1 = enqueue("f1", "pdf", "会计基础讲义.pdf", "/files/lecture.pdf");
        // Blocks until the download reports STATE_DONE, so the manager lists a finished file
        // rather than one still in progress.
        states.await(StorageFileBean.STATE_DONE);

        final DownloadResourceManagerActivity manager = Robolectric.buildActivity(DownloadResourceManagerActivity.class).setup().get();
        ((FragmentTabHost) manager.findViewById(R.id.tabhost)).setCurrentTab(1);
        Screens.waitForText(manager, "会计基础讲义.pdf");
        // Passing false picks the tagged view that is not a TextView, which is the row itself, so
        // tapping it opens the file.
        tagged(manager.getWindow().getDecorView(), false).performClick();
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewPdfActivity.class.getName(), pdf.getComponent().getClassName());
        // The preview must receive the absolute path of the same file the download wrote.
        assertEquals(new File(f1.getPath()).getAbsolutePath(), pdf.getStringExtra("filePath"));

        // Passing true picks the tagged TextView, which is the row's delete button.
        tagged(manager.getWindow().getDecorView(), true).performClick();
        Wait.until("the row gone", () -> Screens.shows(manager, "暂无已下载的文件"));
        assertFalse(new File(f1.getPath()).exists());
        // After the delete, the last recorded state goes back to STATE_NONE.
        assertEquals(StorageFileBean.STATE_NONE, (int) states.last());
    }

    /** The row (or its delete button) carrying a download record. */
    private static View tagged(View root, boolean deleteButton) {
        // Both views carry the same StorageFileBean tag, so the instanceof TextView test is the
        // only thing that tells the delete button from the row.
        return Screens.find(root, v -> v.getTag() instanceof StorageFileBean && (v instanceof TextView) == deleteButton);
    }
}
