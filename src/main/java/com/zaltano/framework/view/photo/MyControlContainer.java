/*
 * Turns one-finger drags and pinches into translation and scale applied to every child alike, so
 * the children stay aligned. With drag enabled, onInterceptTouchEvent takes every gesture from the
 * children and onTouchEvent feeds it to both the ScaleGestureDetector and its own drag tracking;
 * with drag disabled both defer to FrameLayout. applyTransform re-clamps translation after every
 * change.
 */
package com.zaltano.framework.view.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame around a picture and its drawing layer. While dragging is enabled, one finger moves and
 * two fingers zoom the whole content; otherwise touches go to the children (e.g. to draw).
 */
public class MyControlContainer extends FrameLayout {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private boolean enableDrag;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public MyControlContainer(Context context) {
        this(context, null);
    }

    public MyControlContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyControlContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor compounds on the current scale and is held between 1 and 4; the
                // zero-offset call re-clamps translation, since a smaller scale allows less
                // panning.
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                applyTransform(0, 0);
                return true;
            }
        });
    }

    public void setEnableDrag(boolean enable) {
        enableDrag = enable;
    }

    public boolean isEnableDrag() {
        return enableDrag;
    }

    private void applyTransform(float dx, float dy) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Children scale about their centre, so at scale s the content overhangs each side by
            // size*(s-1)/2; capping translation there keeps edges from pulling inside the frame.
            // Width 800 at scale 2 allows ±400; at scale 1 translation is forced to 0.
            float maxX = child.getWidth() * (scale - 1) / 2f;
            float maxY = child.getHeight() * (scale - 1) / 2f;
            child.setTranslationX(Math.max(-maxX, Math.min(maxX, child.getTranslationX() + dx)));
            child.setTranslationY(Math.max(-maxY, Math.min(maxY, child.getTranslationY() + dy)));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableDrag || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableDrag) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointerId);
                // Dragging pauses while a pinch is in progress so the two do not fight; a pointer
                // that is no longer present is skipped.
                if (index >= 0 && !scaleDetector.isInProgress()) {
                    float x = event.getX(index);
                    float y = event.getY(index);
                    applyTransform(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int up = event.getActionIndex();
                if (event.getPointerId(up) == activePointerId) {
                    // When the tracked finger lifts, tracking moves to the other of the first two
                    // fingers and restarts from its position, so the content does not jump.
                    int other = up == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(other);
                    lastX = event.getX(other);
                    lastY = event.getY(other);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }
}
