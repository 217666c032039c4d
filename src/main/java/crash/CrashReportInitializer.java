/*
 * init installs one instance as the process-wide default handler and keeps the handler that was
 * there before. On an uncaught exception, the thread name and stack trace go to a new file under
 * the app's files folder. The same exception is then handed to the earlier handler, if there was
 * one.
 */
package crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes every uncaught exception to a file in files/crash (crash-<time>.txt) before the
 * previous handler ends the process.
 */
public class CrashReportInitializer implements Thread.UncaughtExceptionHandler {
    private final File dir;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashReportInitializer(Context context, Thread.UncaughtExceptionHandler previous) {
        this.dir = new File(context.getFilesDir(), "crash");
        this.previous = previous;
    }

    public static void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // If this class is already the default, the call does nothing, so calling init again does
        // not chain a second instance.
        if (!(current instanceof CrashReportInitializer)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportInitializer(context, current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        write(thread, e);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }

    private void write(Thread thread, Throwable e) {
        // The folder is created at crash time, because nothing is written to it before then.
        dir.mkdirs();
        // Milliseconds in the name keep crashes that happen in different milliseconds in separate
        // files.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.CHINA).format(new Date());
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".txt")))) {
            out.println("thread: " + thread.getName());
            e.printStackTrace(out);
        } catch (IOException ignored) {
            // nothing more can be done while crashing
        }
    }
}
