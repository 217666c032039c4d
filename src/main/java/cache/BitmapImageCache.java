/*
 * An LruCache that serves Volley's ImageLoader as its in-memory image cache, keyed by URL and
 * measured in kilobytes.
 */
package cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache for Volley's ImageLoader, sized to an eighth of the heap.
 */
public class BitmapImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapImageCache() {
        // Capacity is in KB: with a 256 MB heap limit, 268,435,456 / 1024 / 8 = 32,768 KB.
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Entries are weighed in KB to match the capacity unit; a bitmap under 1 KB counts as 0.
        return value.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
