/*
 * Gives the download tests a Recorder of download states, registered for
 * DownloadManager.ACTION_STATE_CHANGED before each test and unregistered after, and a way to queue
 * a file of the test's server.
 */
package testutil;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.bean.FileInfoBean;
import com.zaltano.acc369school.ui.resource.DownloadResourceHelper;
import com.zaltano.framework.util.BroadcastHelper;

import org.junit.After;
import org.junit.Before;

import download.DownloadManager;

/** Base of the download tests: logged in as student01, recording the download states the manager broadcasts. */
public abstract class DownloadTest extends StudentTest {
    /**
     * Each broadcast carries a StorageFileBean under the info extra; only its download state is
     * kept.
     */
    protected final Recorder<Integer> states = new Recorder<>(i -> ((StorageFileBean) i.getSerializableExtra("info")).getDownloadState());

    @Before
    public void listen() {
        // JUnit runs ServerTest's @Before first, so the server is up before listening starts.
        BroadcastHelper.registerReceiver(states, DownloadManager.ACTION_STATE_CHANGED);
    }

    @After
    public void stopListening() {
        BroadcastHelper.unregisterReceiver(states);
    }

    /** Queues the server's file at the path for download, as the file lists do; answers the file. */
    protected FileInfoBean enqueue(String fileId, String fileType, String name, String path) {
        FileInfoBean f = new FileInfoBean();
        f.fileId = fileId;
        f.fileType = fileType;
        f.setFileName(name);
        // The URL points at this test's server, so path names a file it serves, such as
        // /files/lecture.pdf.
        f.setUrl(server.getBaseUrl() + path);
        f.setDirPath(DownloadResourceHelper.getDownloadDir());
        DownloadManager.getInstance().enqueue(f, null);
        return f;
    }
}
