/*
 * Reuses one MediaMetadataRetriever across calls, creating it on demand and dropping it in stop.
 * The synchronized methods keep two callers from using it at the same time.
 */
package media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.util.HashMap;

/**
 * Reads the length of an audio or video file or url, in milliseconds (0 when it cannot be read).
 * stop() releases the reader when the screen stops.
 */
public class MediaDurationReader {
    private static final MediaDurationReader INSTANCE = new MediaDurationReader();
    private MediaMetadataRetriever retriever;

    public static MediaDurationReader getInstance() {
        return INSTANCE;
    }

    public synchronized long getDuration(Context context, Uri uri) {
        if (uri == null) {
            return 0;
        }
        if (retriever == null) {
            retriever = new MediaMetadataRetriever();
        }
        try {
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                // Network sources use the url-and-headers overload with no headers. Other schemes,
                // such as content or file, go through the context.
                retriever.setDataSource(uri.toString(), new HashMap<String, String>());
            } else {
                retriever.setDataSource(context, uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A duration that is not a number throws NumberFormatException, which is a
            // RuntimeException, so it also yields 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public synchronized void stop() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            // Cleared so that the next getDuration builds a fresh retriever.
            retriever = null;
        }
    }
}
