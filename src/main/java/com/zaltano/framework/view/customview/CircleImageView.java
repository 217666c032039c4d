/*
 * ImageView whose picture is clipped to the largest circle centered in the view, with an optional
 * stroked ring drawn on top. The constructor reads the ring width and color from styled
 * attributes. onDraw clips the canvas, lets ImageView draw, restores the canvas and then strokes
 * the ring outside the clip.
 */
package com.zaltano.framework.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaltano.acc369common.R;

/**
 * ImageView drawn as a circle (avatars), with an optional ring around it (civ_border_width /
 * civ_border_color).
 */
public class CircleImageView extends ImageView {
    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        // The ring color defaults to opaque white when the attribute is absent.
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, 0xFFFFFFFF));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // FIT_CENTER is ImageView's default, so unless the layout chose another scale type the
        // picture is center-cropped to fill the circle.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the shorter side, so a 100x60 view gets a circle of radius 30 centered in it.
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring before the ring is drawn keeps the stroke from being clipped.
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            // A stroke is centered on its path, so shrinking the radius by half the width puts the
            // outer edge on the clip circle: radius 50 with width 4 draws at 48, covering 46 to
            // 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
