/*
 * Binds an image URL to an ImageView. The view's tag holds the pending request, so the next bind
 * can cancel it.
 */
package adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.MyApplication;
import com.android.volley.toolbox.ImageLoader;

/**
 * Loads a bound image URL through the application's Volley image loader.
 */
public class ImageUrlBindingAdapter {

    /**
     * An empty URL clears the picture, so a reused row does not keep the previous row's image.
     */
    public static void setImageUrl(ImageView view, String url) {
        // The tag holds the container of the last request; cancelling it stops an older load from
        // landing after a newer URL.
        Object previous = view.getTag();
        if (previous instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) previous).cancelRequest();
            view.setTag(null);
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        // Both resource ids are 0, so Volley's listener sets no placeholder or error image, and
        // the view keeps its current picture until the bitmap arrives.
        view.setTag(MyApplication.getInstance().getImageLoader().get(url, ImageLoader.getImageListener(view, 0, 0)));
    }
}
