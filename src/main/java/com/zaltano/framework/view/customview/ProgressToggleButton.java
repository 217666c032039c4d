/*
 * Draws a circular play/pause control with a progress ring and keeps a checked flag that a tap
 * flips. The constructor wires a click listener to setChecked, which repaints and notifies the
 * listener; setProgress only clamps and repaints. onDraw rebuilds all geometry from the current
 * size and padding on every frame, reusing one Paint, RectF and Path.
 */
package com.zaltano.framework.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round play / stop button for a voice clip with a ring that shows the play progress (0-100).
 * A tap toggles the checked (playing) state and tells the {@link OnCheckChangesListener}.
 */
public class ProgressToggleButton extends View {

    public interface OnCheckChangesListener {
        void onCheckChanged(boolean isPlaying);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final Path path = new Path();
    private boolean checked;
    private int progress;
    private int color = 0xFF3DA1F2;
    private OnCheckChangesListener listener;

    public ProgressToggleButton(Context context) {
        this(context, null);
    }

    public ProgressToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Taps go through setChecked, so taps and programmatic changes notify the listener the
        // same way; a later setOnClickListener call replaces this listener and taps stop toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
            }
        });
    }

    public void setOnCheckChangesListener(OnCheckChangesListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /** Changes the state; the listener hears only real changes. */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckChanged(checked);
        }
    }

    /** Progress in percent, clamped to 0-100. */
    public void setProgress(int progress) {
        // Out-of-range input is clamped, e.g. 130 becomes 100 and -5 becomes 0, so the sweep in
        // onDraw stays within one turn.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Stroke is size/14 but at least 2px, and the radius is pulled in by a whole stroke so the
        // ring, stroked on its centre line, stays inside the box: size 140 gives stroke 10 and
        // radius 60.
        float stroke = Math.max(2f, size / 14f);
        float radius = size / 2f - stroke;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x33000000);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(color);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise 3.6 degrees per percent;
        // progress 25 sweeps 90 degrees.
        canvas.drawArc(arcRect, -90, 360f * progress / 100f, false, paint);

        paint.setStyle(Paint.Style.FILL);
        float inner = radius * 0.45f;
        // Checked shows two pause bars 0.6*inner wide at ±0.8*inner from the centre; unchecked
        // shows a play triangle.
        if (checked) {
            float bar = inner * 0.6f;
            canvas.drawRect(cx - inner * 0.8f, cy - inner, cx - inner * 0.8f + bar, cy + inner, paint);
            canvas.drawRect(cx + inner * 0.8f - bar, cy - inner, cx + inner * 0.8f, cy + inner, paint);
        } else {
            path.reset();
            path.moveTo(cx - inner * 0.6f, cy - inner);
            path.lineTo(cx + inner, cy);
            path.lineTo(cx - inner * 0.6f, cy + inner);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
