// Stand-in for Tencent iLive's AVRootView (com.tencent.ilivesdk.view, not served by any registry): a
// plain FrameLayout holding the big video view (index 0) and nine small ones.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {
    public static final int MAX_VIEWS = 10;
    private final AVVideoView[] views = new AVVideoView[MAX_VIEWS];
    private boolean autoOrientation = true;
    private int subWidth = 160;
    private int subHeight = 120;

    public interface onSubViewCreatedListener {
        void onSubViewCreated();
    }

    public AVRootView(Context context) {
        this(context, null);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < MAX_VIEWS; i++) {
            views[i] = new AVVideoView(context);
            if (i == 0) {
                addView(views[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            } else {
                addView(views[i], new LayoutParams(subWidth, subHeight, Gravity.END | Gravity.BOTTOM));
                views[i].setVisibility(View.GONE);
            }
        }
    }

    public void setAutoOrientation(boolean autoOrientation) {
        this.autoOrientation = autoOrientation;
    }

    public void setSubWidth(int width) {
        subWidth = width;
        for (int i = 1; i < MAX_VIEWS; i++) {
            views[i].setPosWidth(width);
        }
    }

    public void setSubHeight(int height) {
        subHeight = height;
        for (int i = 1; i < MAX_VIEWS; i++) {
            views[i].setPosHeight(height);
        }
    }

    /** The views exist from the start, so the listener is told at once. */
    public void setSubCreatedListener(onSubViewCreatedListener listener) {
        if (listener != null) {
            listener.onSubViewCreated();
        }
    }

    public AVVideoView getViewByIndex(int index) {
        return views[index];
    }

    /** Swaps whose video the two views show. */
    public void swapVideoView(int a, int b) {
        String id = views[a].getIdentifier();
        views[a].setIdentifier(views[b].getIdentifier());
        views[b].setIdentifier(id);
    }

    /** Stops showing a user's video. */
    public void closeUserView(String identifier, int srcType, boolean remove) {
        // srcType is ignored here, so every view showing the identifier is cleared; iLive's
        // version closes only the view for that video source.
        for (int i = 1; i < MAX_VIEWS; i++) {
            if (views[i].getIdentifier().equals(identifier)) {
                views[i].setIdentifier("");
                if (remove) {
                    views[i].setVisibility(View.GONE);
                }
            }
        }
        if (views[0].getIdentifier().equals(identifier)) {
            views[0].setIdentifier("");
        }
    }

    public void clearUserView() {
        for (int i = 0; i < MAX_VIEWS; i++) {
            views[i].setIdentifier("");
            if (i > 0) {
                views[i].setVisibility(View.GONE);
            }
        }
    }
}
