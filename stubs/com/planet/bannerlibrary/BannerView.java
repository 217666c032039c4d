// Stand-in for com.planet.bannerlibrary (banner carousel): BannerView with the setters the project calls.
package com.planet.bannerlibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.planet.bannerlibrary.imageloader.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

import banner.BannerClickListener;

/**
 * Image carousel: one page per item, drawn by the image loader, turning every few seconds, with
 * dots for the pages (style 1) and a click listener that gets the item's index.
 */
public class BannerView extends FrameLayout {
    public static final int STYLE_NONE = 0;
    public static final int STYLE_CIRCLE_INDICATOR = 1;
    private static final long DELAY_MILLIS = 3000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<Object> items = new ArrayList<>();
    private BannerImageLoader loader;
    private BannerClickListener listener;
    private int bannerStyle = STYLE_CIRCLE_INDICATOR;
    private boolean running;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (running && items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
                postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        int padding = dp(8);
        indicator.setPadding(0, padding, 0, padding);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public BannerView setImages(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        return this;
    }

    public BannerView setBannerStyle(int style) {
        bannerStyle = style;
        return this;
    }

    public BannerView setImageLoader(BannerImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public BannerView setOnBannerListener(BannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages from the items set so far and starts turning them. */
    public BannerView start() {
        pager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        if (bannerStyle == STYLE_CIRCLE_INDICATOR && items.size() > 1) {
            for (int i = 0; i < items.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.setMargins(dp(3), 0, dp(3), 0);
                dot.setBackground(newDot());
                indicator.addView(dot, lp);
            }
        }
        updateIndicator(0);
        running = true;
        removeCallbacks(turnPage);
        postDelayed(turnPage, DELAY_MILLIS);
        return this;
    }

    public void stopAutoPlay() {
        running = false;
        removeCallbacks(turnPage);
    }

    private GradientDrawable newDot() {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        return dot;
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground())
                    .setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(turnPage);
            postDelayed(turnPage, DELAY_MILLIS);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = loader != null ? loader.createImageView(getContext()) : new ImageView(getContext());
            if (loader != null) {
                loader.displayImage(getContext(), items.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBannerClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
