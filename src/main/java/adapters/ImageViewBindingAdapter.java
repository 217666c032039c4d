/*
 * Passes the bound drawable straight to the view; a null drawable leaves the view without an
 * image.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image binding adapter of the generated bindings.
 */
public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
