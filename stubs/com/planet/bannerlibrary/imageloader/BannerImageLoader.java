// Stand-in for com.planet.bannerlibrary (banner carousel): the image loader type a BannerView draws its pages with.
package com.planet.bannerlibrary.imageloader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner item (T) into the page's ImageView. */
public abstract class BannerImageLoader<T> {

    public abstract void displayImage(Context context, T path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
