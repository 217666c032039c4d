// Stand-in for com.handmark.pulltorefresh.library (Android-PullToRefresh): PullToRefreshBase, the members the
// project calls, built on a vertical LinearLayout with a header and a footer around the refreshable view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view: dragging down at its top shows the header and, once pulled far enough
 * and released, calls onPullDownToRefresh; dragging up at its bottom does the same with the footer
 * and onPullUpToRefresh. {@link #onRefreshComplete()} hides them again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        /** Old names of the two single directions. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int triggerDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialY;
    private float lastY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (56 * context.getResources().getDisplayMetrics().density);
        headerView = createLoadingView(context);
        footerView = createLoadingView(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Builds the wrapped view (a ListView, ExpandableListView, ...). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // DISABLED and MANUAL_REFRESH_ONLY leave currentMode at PULL_FROM_START here; the real
        // setMode sets currentMode to the new mode for every mode except BOTH.
        currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
    }

    public Mode getMode() {
        return mode;
    }

    /** The direction of the refresh under way (or last made). */
    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        // Header and footer vanish at once; the real library animates them back with a smooth
        // scroll.
        setPull(headerView, 0);
        setPull(footerView, 0);
    }

    private void setPull(TextView view, int height) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.height = Math.max(0, height);
        view.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    currentMode = Mode.PULL_FROM_START;
                    beingDragged = true;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    currentMode = Mode.PULL_FROM_END;
                    beingDragged = true;
                }
                lastY = event.getY();
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!beingDragged) {
            return false;
        }
        float distance = (event.getY() - initialY) / FRICTION;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (currentMode == Mode.PULL_FROM_START) {
                    setPull(headerView, (int) distance);
                    headerView.setText(distance > triggerDistance ? "松开刷新" : "下拉刷新");
                } else {
                    setPull(footerView, (int) -distance);
                    footerView.setText(-distance > triggerDistance ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                boolean start = currentMode == Mode.PULL_FROM_START;
                if (Math.abs(distance) > triggerDistance && event.getAction() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    TextView view = start ? headerView : footerView;
                    setPull(view, triggerDistance);
                    view.setText(start ? "正在刷新..." : "正在加载...");
                    if (listener != null) {
                        if (start) {
                            listener.onPullDownToRefresh(this);
                        } else {
                            listener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }
}
