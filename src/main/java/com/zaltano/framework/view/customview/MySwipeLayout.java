/*
 * Horizontally swipeable row. The first child is measured to the full width, the rest sit in a row
 * past its right edge, and swiping changes the layout's own scrollX between 0 and the summed menu
 * width. onInterceptTouchEvent claims mostly horizontal drags from the children; onTouchEvent
 * moves the scroll and on release snaps through open or close, which animate with a Scroller
 * advanced in computeScroll. The opened flag changes only in open, close, setSwipeEnabled and
 * onDetachedFromWindow, and each reports the change to the swipe listener, such as a SwipeHandler
 * shared by all rows of one list.
 */
package com.zaltano.framework.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row that slides left to uncover its menu (e.g. a delete button). The first child is the
 * row content and fills the width; the other children are laid out to its right and come into
 * view as the row is swiped. A {@link SwipeListener} hears when a row opens or closes.
 */
public class MySwipeLayout extends ViewGroup {

    /** Told when a row has slid fully open or back closed. */
    public interface SwipeListener {
        void onOpened(MySwipeLayout layout);

        void onClosed(MySwipeLayout layout);
    }

    /** Keeps at most one row of a list open: opening a row closes the one open before. */
    public static class SwipeHandler implements SwipeListener {
        protected MySwipeLayout openLayout;

        @Override
        public void onOpened(MySwipeLayout layout) {
            // Closing the old row calls back into onClosed while openLayout still points at it,
            // which clears it before the new row is stored.
            if (openLayout != null && openLayout != layout) {
                openLayout.close();
            }
            openLayout = layout;
        }

        @Override
        public void onClosed(MySwipeLayout layout) {
            // Only the row currently tracked is forgotten, so a late close of another row leaves
            // the open one in place.
            if (openLayout == layout) {
                openLayout = null;
            }
        }

        public MySwipeLayout getOpenLayout() {
            return openLayout;
        }

        public void closeOpened() {
            if (openLayout != null) {
                openLayout.close();
            }
        }
    }

    /**
     * SwipeHandler that raises a {@link SwipeViewMask} over the list while a row is open, so a
     * touch anywhere outside that row closes it instead of reaching the list.
     */
    public static class MaskSwipeHandler extends SwipeHandler {
        private final SwipeViewMask mask;

        public MaskSwipeHandler(SwipeViewMask mask) {
            this.mask = mask;
            // The mask is told about this handler and starts hidden, since no row is open yet.
            mask.setHandler(this);
            mask.setVisibility(View.GONE);
        }

        @Override
        public void onOpened(MySwipeLayout layout) {
            // super.onOpened may close a previous row, and that onClosed hides the mask; showing
            // it afterwards keeps it visible for the new row.
            super.onOpened(layout);
            mask.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClosed(MySwipeLayout layout) {
            super.onClosed(layout);
            // Hidden only when no row remains open, not while another row has just taken over.
            if (openLayout == null) {
                mask.setVisibility(View.GONE);
            }
        }
    }

    private final Scroller scroller;
    private final int touchSlop;
    private SwipeListener swipeListener;
    private boolean swipeEnabled = true;
    private boolean opened;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public MySwipeLayout(Context context) {
        this(context, null);
    }

    public MySwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            // Disabling snaps the row shut at once, without animation, and reports the close if it
            // was open.
            scroller.abortAnimation();
            scrollTo(0, 0);
            if (opened) {
                opened = false;
                if (swipeListener != null) {
                    swipeListener.onClosed(this);
                }
            }
        }
    }

    public boolean isOpened() {
        return opened;
    }

    private int getMenuWidth() {
        // Sums the measured widths of visible children after the first, so it is only valid after
        // measuring: buttons of 80 and 120 give 200.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always the spec size, whatever its mode, and the content child gets exactly
        // that width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = content.getMeasuredHeight();
        }
        // An exact parent height overrides the content's height.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Menu children may take up to the full width and are forced to the row's height.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed side by side from x 0, so the menu begins at the content's
            // width, outside the visible area until the row is scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // Re-applies the open position after a layout pass, so an open row stays fully open if the
        // menu width changed.
        if (opened) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A new touch stops a running snap animation and leaves the row where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Claims only drags past the touch slop that are more horizontal than vertical.
                // The parent is then kept from intercepting, so a vertical list does not take over
                // the swipe.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    // lastX restarts here, so the distance moved before the claim is not applied
                    // and the row does not jump.
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        // Returning false lets taps and vertical gestures reach the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Reached when no child took the down event; returning true keeps the rest of the
                // gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx and a larger scrollX, which reveals the
                // menu.
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                // On this path, with no interception, a drag starts once the slop is passed on x
                // alone, with no vertical comparison.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Clamped to the range 0 through menu width: with a 200 menu at scrollX 150,
                    // moving 80 px left stops at 200.
                    int x = (int) Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
                    scrollTo(x, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps by the halfway mark using integer division: for a 200 menu, scrollX
                    // 101 opens and 100 closes.
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (opened) {
                    close();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Slides the row open to show its menu. */
    public void open() {
        // Animates from the current scroll to the menu width over 250 ms; invalidate starts the
        // frames that computeScroll advances.
        scroller.startScroll(getScrollX(), 0, getMenuWidth() - getScrollX(), 0, 250);
        invalidate();
        // The flag and the listener change when the animation starts, not when it ends, and only
        // on a real change of state.
        if (!opened) {
            opened = true;
            if (swipeListener != null) {
                swipeListener.onOpened(this);
            }
        }
    }

    /** Slides the row back closed. */
    public void close() {
        // Animates back to scrollX 0 over 250 ms. As in open, the flag and callback change at once
        // and only when the row was open.
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 250);
        invalidate();
        if (opened) {
            opened = false;
            if (swipeListener != null) {
                swipeListener.onClosed(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current position and asks for another frame until the
        // animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row detached while open is reset to closed without animation and reported, so a shared
        // handler stops tracking it.
        if (opened) {
            scroller.abortAnimation();
            scrollTo(0, 0);
            opened = false;
            if (swipeListener != null) {
                swipeListener.onClosed(this);
            }
        }
        super.onDetachedFromWindow();
    }
}
