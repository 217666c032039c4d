/*
 * Shows one image full screen inside a one-page ViewPager. initParams reads the intent extras into
 * the fields, and initView builds the single page. showImage runs as that page is made and picks a
 * local uri or the server urls from those fields. The index text is hidden because there is only
 * one image, and a tap on the image finishes the activity.
 */
package com.zaltano.acc369common.ui.previewFile;

import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import helper.ImageLoader2;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;

/**
 * Full-screen view of one image: a server image (extra "imageUrl", with "thumbnailImageUrl" shown
 * while it loads) or a local one (extra "uri" with "isLocal"). A tap closes the screen.
 */
public class PreviewImageActivity<B extends ViewDataBinding> extends YsDataBindingActivity<B> {

    /**
     * Server image url, loaded last so it replaces the thumbnail.
     */
    protected String imageUrl;
    protected String thumbnailImageUrl;
    /**
     * Local image, set from the "uri" extra whether it came as a Uri or as a string.
     */
    protected Uri uri;
    /**
     * When true and uri is set, the uri is shown and both urls are ignored.
     */
    protected boolean isLocal;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        imageUrl = getIntent().getStringExtra("imageUrl");
        thumbnailImageUrl = getIntent().getStringExtra("thumbnailImageUrl");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        // The extra is read as a plain Object because it may hold either a Uri or a String; any
        // other type, or an empty string, leaves uri null.
        Object extraUri = getIntent().getExtras() == null ? null : getIntent().getExtras().get("uri");
        if (extraUri instanceof Uri) {
            uri = (Uri) extraUri;
        } else if (extraUri instanceof String && !TextUtils.isEmpty((String) extraUri)) {
            uri = Uri.parse((String) extraUri);
        }
        // A local image is shown only when no server image was given.
        if (uri != null && TextUtils.isEmpty(imageUrl)) {
            // Forces local display even when the caller did not pass isLocal.
            isLocal = true;
        }
    }

    @Override
    protected void initView() {
        ViewPager viewPager = (ViewPager) getContentViewBinding().getRoot().findViewById(R.id.vp_image);
        TextView indexText = (TextView) getContentViewBinding().getRoot().findViewById(R.id.tv_index);
        indexText.setVisibility(View.GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Exactly one page, so the pager never scrolls.
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The image is set before the view is added to the container.
                showImage(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem returned for this page.
                container.removeView((View) object);
            }
        });
    }

    protected void showImage(ImageView imageView) {
        if (isLocal && uri != null) {
            imageView.setImageURI(uri);
        } else {
            // Both loads go into the same view: the thumbnail first, then the full image over it;
            // with no thumbnail only the full image loads.
            if (!TextUtils.isEmpty(thumbnailImageUrl)) {
                ImageLoader2.loadImage(imageView, thumbnailImageUrl);
            }
            ImageLoader2.loadImage(imageView, imageUrl);
        }
    }

    @Override
    protected void loadData() {
        // Nothing is fetched here; the content view is shown at once.
        showContentView();
    }
}
