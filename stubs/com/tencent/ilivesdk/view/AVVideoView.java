// Stand-in for Tencent iLive's AVVideoView (com.tencent.ilivesdk.view, not served by any registry): a
// plain FrameLayout with a position and size in its root view. No frames arrive here, so the first-frame
// listener is only kept.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.view.ViewGroup;

public class AVVideoView extends BaseVideoView {
    /**
     * Only stored here and never called, unlike iLive, which calls it when the view's first video
     * frame arrives.
     */
    private RecvFirstFrameListener firstFrameListener;

    public interface RecvFirstFrameListener {
        void onFirstFrameRecved(int width, int height, int angle, String identifier);
    }

    public AVVideoView(Context context) {
        super(context);
    }

    public void setRecvFirstFrameListener(RecvFirstFrameListener listener) {
        firstFrameListener = listener;
    }

    public RecvFirstFrameListener getRecvFirstFrameListener() {
        return firstFrameListener;
    }

    public void setPosWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            setLayoutParams(params);
        }
    }

    public void setPosHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void setPosLeft(int left) {
        setX(left);
    }

    public void setPosTop(int top) {
        setY(top);
    }

    /** Applies the position and size set before. */
    public void autoLayout() {
        requestLayout();
    }
}
