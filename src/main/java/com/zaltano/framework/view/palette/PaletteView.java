/*
 * Keeps every stroke as a Path with the Paint chosen when it began, and renders them into an
 * offscreen bitmap that onDraw copies to the screen. Touch events grow the current stroke and call
 * redraw, which clears the bitmap and replays the whole list; undo removes the last entry and
 * replays the rest. Pen colour and width are read only when a stroke starts, so changes affect the
 * next stroke.
 */
package com.zaltano.framework.view.palette;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent drawing layer: while drawing is enabled, a finger draws strokes with the chosen pen
 * colour and width (the eraser pen clears). Strokes can be undone one by one.
 */
public class PaletteView extends View {

    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    /**
     * Drawing order: later strokes, eraser strokes included, paint over earlier ones when
     * replayed.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    private MyPaintManager.PaintColor penColor = MyPaintManager.PaintColor.COLOR_RED;
    private MyPaintManager.PaintSize penSize = MyPaintManager.PaintSize.SIZE_ONE;
    private boolean enableDraw = true;
    private Bitmap layer;
    private Canvas layerCanvas;
    private float lastX;
    private float lastY;

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaletteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPenColor(MyPaintManager.PaintColor color) {
        penColor = color;
    }

    public void setPainSize(MyPaintManager.PaintSize size) {
        penSize = size;
    }

    public void setEnableDraw(boolean enable) {
        enableDraw = enable;
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    /** Removes the last stroke. */
    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            redraw();
        }
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float density = getResources().getDisplayMetrics().density;
        // The eraser is recognised by its constant, not its colour value; CLEAR wipes bitmap
        // pixels to transparent, which is why strokes go into a separate bitmap. At density 2,
        // SIZE_THREE gives 12px for a pen and 36px for the eraser.
        if (penColor == MyPaintManager.PaintColor.COLOR_ERASER) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(penSize.getSize() * 6 * density);
        } else {
            paint.setColor(penColor.getColor());
            paint.setStrokeWidth(penSize.getSize() * 2 * density);
        }
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size makes no bitmap; strokes are kept and replayed once a real size arrives.
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
            redraw();
        }
    }

    private void redraw() {
        if (layer != null) {
            // Every stroke is replayed, so the bitmap must be cleared first or strokes removed by
            // undo would remain.
            layer.eraseColor(0);
            for (Stroke stroke : strokes) {
                layerCanvas.drawPath(stroke.path, stroke.paint);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableDraw) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                strokes.add(current);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Each move curves to the midpoint of the previous and current points with the
                    // previous point as control, smoothing the line; last (10,10) and now (20,30)
                    // end the curve at (15,20).
                    current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    redraw();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    // A final straight segment reaches the lift point, which the midpoint curves
                    // stop short of.
                    current.path.lineTo(x, y);
                    current = null;
                    redraw();
                }
                return true;
            default:
                return true;
        }
    }
}
