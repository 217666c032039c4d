// Stand-in for Tencent iLive's video view (com.tencent.ilivesdk.view, not served by any registry): a plain
// FrameLayout that remembers whose video it shows and how it would be scaled.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BaseVideoView extends FrameLayout {
    public enum BaseRenderMode {SCALE_TO_FIT, BLACK_TO_FILL}

    private String identifier = "";
    /**
     * In this stub the render modes are only stored; iLive applies them when it draws each frame.
     */
    private BaseRenderMode diffDirectionMode = BaseRenderMode.SCALE_TO_FIT;
    private BaseRenderMode sameDirectionMode = BaseRenderMode.SCALE_TO_FIT;
    private GestureDetector gestureDetector;

    public BaseVideoView(Context context) {
        super(context);
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier == null ? "" : identifier;
    }

    public void setDiffDirectionRenderMode(BaseRenderMode mode) {
        diffDirectionMode = mode;
    }

    public void setSameDirectionRenderMode(BaseRenderMode mode) {
        sameDirectionMode = mode;
    }

    public BaseRenderMode getDiffDirectionRenderMode() {
        return diffDirectionMode;
    }

    public BaseRenderMode getSameDirectionRenderMode() {
        return sameDirectionMode;
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureDetector = new GestureDetector(getContext(), listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
