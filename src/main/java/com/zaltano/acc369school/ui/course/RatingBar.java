/*
 * Draws five five-pointed stars in grey and paints yellow over each one, clipped to the share of
 * that star the score covers. A score of 3.5 therefore fills three stars and the left half of the
 * fourth. By default each star takes an 18dp square, and drawing fits square stars into whatever
 * space the layout gives. On a clickable, enabled view, touch x positions are turned into scores
 * through setStar, which snaps to halves and clamps.
 */
package com.zaltano.acc369school.ui.course;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star score of a course, 0 to 5 in half-star steps. When clickable (the judge screen) a tap
 * or drag over the stars sets the score; in lists it only shows one.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final float STEP = 0.5f;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyPaint.setColor(0xFFDDDDDD);
        fillPaint.setColor(0xFFFFB400);
    }

    /** Sets the score, rounded to a half star and kept within 0-5. */
    public void setStar(float star) {
        // Example: 2.3 / 0.5 = 4.6 rounds to 5, giving 2.5, while 2.2 gives 4.4, rounding to 4 and
        // 2.0. Then -1 clamps to 0 and 7 clamps to 5.
        float rounded = Math.round(star / STEP) * STEP;
        this.star = Math.max(0, Math.min(STAR_COUNT, rounded));
        invalidate();
    }

    /** The score shown, in half-star steps. */
    public float getStarStep() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five 18dp squares plus padding, and resolveSize keeps within an exact or
        // at-most spec.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float starSize() {
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Stars stay square and fit both ways. Example: 200 px wide and 30 px tall with no padding
        // gives min(40, 30) = 30.
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        // Nothing is drawn before layout or when padding leaves no room.
        if (size <= 0) {
            return;
        }
        // Centres the row of stars vertically when the height is larger than one star.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * size;
            // An outer radius of 0.46 of the cell leaves a small gap between neighbouring stars.
            buildStar(left + size / 2f, top + size / 2f, size * 0.46f);
            canvas.drawPath(starPath, emptyPaint);
            // Example for score 3.5: star 3 gets 0.5, and star 4 gets -0.5, which clamps to 0 and
            // is skipped.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                int save = canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4f;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, alternating outer and inner radius, starting at -90
            // degrees, which is straight up because screen y grows downward.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            // When not clickable or disabled the view only displays a score, so default handling
            // applies.
            return super.onTouchEvent(event);
        }
        float size = starSize();
        if (size > 0) {
            // Example: with size 30 and no padding, x = 40 gives 1.33, then 2.67 steps, ceiling 3,
            // so 1.5. x = 50 gives 2.0, and a touch left of the padding clamps to 0.
            float value = (event.getX() - getPaddingLeft()) / size;
            // A touch on a star's left half gives half of it, on its right half the whole star.
            setStar((float) Math.ceil(value / STEP) * STEP);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Returning true keeps move events coming, so dragging updates the score. The click is
            // reported once, on release.
            performClick();
        }
        return true;
    }
}
