/*
 * Clips the normal ImageView drawing to a rounded rectangle covering the whole view. The
 * constructor reads the radius from riv_radius, and onDraw rebuilds the path from the current size
 * on every frame, so setRectAdius and size changes apply on the next draw.
 */
package com.zaltano.framework.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaltano.acc369common.R;

/**
 * ImageView with rounded corners; the corner radius (px) comes from riv_radius or
 * {@link #setRectAdius(float)}.
 */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // Falls back to 8dp in pixels, e.g. 16px at density 2.
        radius = a.getDimension(R.styleable.RoundImageView_riv_radius,
                8 * context.getResources().getDisplayMetrics().density);
        a.recycle();
    }

    public void setRectAdius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving before clipping and restoring to that count afterwards keeps the rounded clip off
        // anything drawn after onDraw.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
