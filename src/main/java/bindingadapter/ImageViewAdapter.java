/*
 * Static alias that forwards setImageDrawable unchanged to ImageViewBindingAdapter, so bindings
 * that name either class behave the same.
 */
package bindingadapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import adapters.ImageViewBindingAdapter;

/**
 * Another name some bindings use for the image adapter; it hands over to {@link adapters.ImageViewBindingAdapter}.
 */
public class ImageViewAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        ImageViewBindingAdapter.setImageDrawable(view, drawable);
    }
}
