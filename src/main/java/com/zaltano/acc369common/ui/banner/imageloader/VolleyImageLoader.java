/*
 * Bridges the banner library to the app's image loading: for each BannerInfoBean shown, it hands
 * the bean's imgUrl and the target ImageView to ImageLoader2.loadImage.
 */
package com.zaltano.acc369common.ui.banner.imageloader;

import android.content.Context;
import android.widget.ImageView;

import helper.ImageLoader2;

import com.planet.bannerlibrary.imageloader.BannerImageLoader;
import com.zaltano.acc369common.model.bean.BannerInfoBean;

public class VolleyImageLoader extends BannerImageLoader<BannerInfoBean> {
    @Override
    public void displayImage(Context context, BannerInfoBean path, ImageView imageView) {
        ImageLoader2.loadImage(imageView, path.imgUrl);
    }
}
