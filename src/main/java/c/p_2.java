package c;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import adapters.ImageViewBindingAdapter;

/**
 * The short name under which some bindings call the image adapter: a = setImageDrawable.
 */
public class p_2 {

    public static void a(ImageView view, Drawable drawable) {
        ImageViewBindingAdapter.setImageDrawable(view, drawable);
    }
}
