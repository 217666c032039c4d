/*
 * Provides an identifier per app install that persists across launches. On first use it writes a
 * random id to a file named INSTALLATION in the app's private files directory, and later calls
 * read that file back. The value is cached in a static field, and the synchronized getter ensures
 * that concurrent first callers create the file only once.
 */
package com.zaltano.framework.util;

import android.content.Context;

import com.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * <p> 安装标识工具类 .</p>
 */
public class InstallationIdUtil {

    private static String installationId = null;
    private static final String INSTALLATION_FILE_NAME = "INSTALLATION";


    /**
     * A null context falls back to the application context. Any I/O failure is rethrown wrapped in
     * RuntimeException, and because the cache stays null, the next call tries again.
     */
    public synchronized static String getInstallationId(Context context) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION_FILE_NAME);
            try {
                if (!installation.exists()) {
                    installationId = writeNewIdFile(installation);
                }else {
                    installationId = readIdFile(installation);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }


    /**
     * Reads the entire file and decodes it with the platform default charset, matching the
     * getBytes call used when the file was written.
     */
    private static String readIdFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static String writeNewIdFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = generateId();
        out.write(id.getBytes());
        out.close();
        return id;
    }


    /**
     * A UUID without its hyphens is 32 hex characters, so the doubled id is 64 characters long.
     */
    private static String generateId() {
        String id = UUID.randomUUID().toString().replace("-", "");
        return id + id;
    }
}
