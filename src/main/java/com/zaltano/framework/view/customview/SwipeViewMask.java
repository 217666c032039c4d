/*
 * Decides per touch whether a gesture belongs to the open row or to the mask. The handler supplies
 * the open MySwipeLayout and closes it; with no handler or no open row the mask hides itself and
 * lets the touch go on.
 */
package com.zaltano.framework.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Transparent cover laid over a list by {@link MySwipeLayout.MaskSwipeHandler}. While a row is
 * open, touches on that row pass through (so its menu can be tapped); a touch anywhere else only
 * closes the row.
 */
public class SwipeViewMask extends View {
    private MySwipeLayout.SwipeHandler handler;
    private final int[] maskLocation = new int[2];

    public SwipeViewMask(Context context) {
        this(context, null);
    }

    public SwipeViewMask(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeViewMask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setHandler(MySwipeLayout.SwipeHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MySwipeLayout open = handler == null ? null : handler.getOpenLayout();
        if (open == null) {
            setVisibility(GONE);
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The mask and the row sit in different parents, so both are compared in screen
            // coordinates, shifting the touch point by the mask's own screen offset.
            getLocationOnScreen(maskLocation);
            int x = (int) event.getX() + maskLocation[0];
            int y = (int) event.getY() + maskLocation[1];
            int[] rowLocation = new int[2];
            open.getLocationOnScreen(rowLocation);
            if (x >= rowLocation[0] && x < rowLocation[0] + open.getWidth()
                    && y >= rowLocation[1] && y < rowLocation[1] + open.getHeight()) {
                // Returning false on ACTION_DOWN means the mask gets none of this gesture, so it
                // reaches the open row underneath.
                return false;
            }
            handler.closeOpened();
        }
        // Consuming the down keeps the rest of the gesture on the mask, so a touch outside the row
        // only closes it and does not also tap or scroll the list.
        return true;
    }
}
