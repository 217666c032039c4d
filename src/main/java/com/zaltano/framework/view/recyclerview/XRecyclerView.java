/*
 * Wraps the caller's adapter in WrapAdapter, which adds a refresh header row at position 0 and,
 * while load-more is enabled, a footer row at the end. dataObserver passes the caller's change
 * notifications on to the wrapper, shifted by one. A downward drag at the top grows the header by
 * half the finger distance. Releasing it taller than refreshHeight calls onRefresh and holds the
 * header open until refreshComplete. When scrolling stops with the last row visible, onLoadMore is
 * called and the footer stays shown until loadMoreComplete. checkEmpty swaps this list and the
 * empty view after each count change.
 */
package com.zaltano.framework.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * RecyclerView with a pull-down refresh header and a load-more footer. The header always takes
 * adapter position 0 (zero high while idle), so positions seen through the wrapped adapter are the
 * data positions plus one. An optional empty view is shown instead of the list while the adapter
 * has no items.
 */
public class XRecyclerView extends com.jcodecraeer.xrecyclerview.XRecyclerView {
    /**
     * These negative view types mark the two extra rows, so the caller's adapter must not return
     * them, or its rows would be created as the header or footer.
     */
    private static final int TYPE_REFRESH_HEADER = -1001;
    private static final int TYPE_FOOTER = -1002;
    /**
     * The finger distance is divided by this, so a 100px drag grows the header by 50px.
     */
    private static final float DRAG_RATE = 2f;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * True from onLoadMore until loadMoreComplete or load-more is turned off; while set, no second
     * load-more starts.
     */
    private boolean isLoadingData;
    /**
     * True from the release that starts a refresh until refreshComplete; it blocks both header
     * dragging and load-more.
     */
    private boolean refreshing;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    /**
     * -1 means no gesture is being measured; the next touch event then becomes the starting point.
     */
    private float lastY = -1;
    private View emptyView;
    /**
     * innerAdapter and wrapAdapter are replaced together in setAdapter, and both are null while no
     * adapter is set.
     */
    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;
    private final LinearLayout headerView;
    private final TextView headerText;
    private final LinearLayout footerView;
    /**
     * The height in pixels for 56dp: a release must be taller than this to start a refresh, and
     * the header is held at this height while refreshing.
     */
    private final int refreshHeight;

    /**
     * Registered on the caller's adapter only while it is the current one, so wrapAdapter is set
     * whenever these methods run. Positions move up by one to skip the header row.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Example: 3 items inserted at data position 0 become wrapper positions 1 to 3, below
            // the header.
            wrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A range move is passed on as a single item move, so itemCount is dropped.
            wrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the header and footer views in code and keeps them for the life of the view; both are
     * handed to WrapAdapter as the views of their rows.
     */
    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = dp(56);

        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        // The header starts zero high, so it takes no room until it is dragged.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerView.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        headerText = new TextView(context);
        headerText.setPadding(dp(8), 0, 0, 0);
        headerText.setText("下拉刷新");
        headerView.addView(headerText);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setPadding(0, dp(10), 0, dp(10));
        footerView.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView footerText = new TextView(context);
        footerText.setPadding(dp(8), 0, 0, 0);
        footerText.setText("正在加载...");
        footerView.addView(footerText);
        // The footer stays gone until a load-more begins.
        footerView.setVisibility(GONE);
    }

    /**
     * Converts dp to pixels by casting, which drops any fraction; at density 2.0, dp(56) gives
     * 112.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        // Turning pull refresh off also ends a running refresh and folds the header.
        if (!enabled) {
            refreshComplete();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        // Returns early when nothing changes, which avoids redrawing every row.
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        // Turning load-more off also ends a running load-more, so turning it back on allows a new
        // one.
        if (!enabled) {
            isLoadingData = false;
            footerView.setVisibility(GONE);
        }
        // The wrapper's item count and its footer position depend on loadingMoreEnabled, so every
        // row is notified.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The spinners are the platform's small ProgressBar, so every style draws the same. */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    /** @see #setRefreshProgressStyle(int) */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setEmptyView(View view) {
        emptyView = view;
        // Has no effect until an adapter is set as well.
        checkEmpty();
    }

    public View getEmptyView() {
        return emptyView;
    }

    /** Ends a load-more started by scrolling to the end, so the next one can start. */
    public void loadMoreComplete() {
        isLoadingData = false;
        footerView.setVisibility(GONE);
    }

    /** Ends a pull-down refresh and folds the header away. */
    public void refreshComplete() {
        refreshing = false;
        headerText.setText("下拉刷新");
        setHeaderHeight(0);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so a replaced adapter's changes
        // no longer reach this list.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        // A null adapter clears the list; no wrapper is made for it.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        checkEmpty();
    }

    /** The adapter given to setAdapter, without the header and footer rows. */
    @Override
    public Adapter getAdapter() {
        return innerAdapter;
    }

    /**
     * Only the caller's rows count, not the header or footer. Nothing changes until both an empty
     * view and an adapter are set.
     */
    private void checkEmpty() {
        if (emptyView == null || innerAdapter == null) {
            return;
        }
        boolean empty = innerAdapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        // Clamped at zero, so an upward drag can fold the header but never give it a negative
        // height.
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    private boolean isOnTop() {
        // The header view has a parent only while its row is attached to this list, and that row
        // is always position 0, so this means the list shows its top.
        return headerView.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // An event that arrives with no gesture started, such as a move whose down was not seen
        // here, uses its own position as the start.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && isOnTop()) {
                    // Example: a 60px downward move on a folded header gives 0 + 60 / 2 = 30.
                    int height = headerView.getLayoutParams().height + (int) (deltaY / DRAG_RATE);
                    // An upward move on a folded header falls through to normal scrolling. Once
                    // the header has height, each move resizes it until it folds back to 0.
                    if (height > 0 || headerView.getLayoutParams().height > 0) {
                        setHeaderHeight(height);
                        headerText.setText(height > refreshHeight ? "松开刷新" : "下拉刷新");
                        if (height > 0) {
                            // While the header is open, the event does not go on to the
                            // RecyclerView, so the list does not scroll as the header grows.
                            return false;
                        }
                    }
                }
                break;
            // Up, cancel and other actions end the gesture. A header taller than refreshHeight
            // starts a refresh and stays at that height; a shorter one folds away.
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && isOnTop()) {
                    if (headerView.getLayoutParams().height > refreshHeight) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        headerText.setText("正在刷新...");
                        if (loadingListener != null) {
                            loadingListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is checked only when scrolling has stopped, a listener is set, and no load or
        // refresh is running.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || !loadingMoreEnabled
                || refreshing || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        // GridLayoutManager extends LinearLayoutManager, so grids are handled here as well; any
        // other layout manager never triggers load-more.
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // With null the manager makes an array with one entry per span, and the largest entry
            // is the last visible position.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = into[0];
            for (int value : into) {
                lastVisible = Math.max(lastVisible, value);
            }
        } else {
            return;
        }
        // The wrapper's last row must be visible, and the wrapper must hold more rows than are on
        // screen, so a list that fits the screen never loads more. Example: 20 data rows give 22
        // wrapper rows; with 10 children attached and position 21 visible, onLoadMore is called.
        if (layoutManager.getChildCount() > 0 && lastVisible >= wrapAdapter.getItemCount() - 1
                && wrapAdapter.getItemCount() > layoutManager.getChildCount()) {
            isLoadingData = true;
            footerView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    /**
     * Holder for the header and footer rows, which have no data to bind.
     */
    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Puts the refresh header before and the load-more footer after the caller's rows. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        /**
         * The last row is the footer only while load-more is on; with it off, the last row is a
         * data row.
         */
        private boolean isFooter(int position) {
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            // Example: 5 data rows give 7 rows with load-more (header, 5 rows, footer) and 6
            // without.
            return adapter.getItemCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            // Data rows are looked up in the caller's adapter at position minus one;
            // onBindViewHolder and getItemId use the same shift.
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            if (position == 0 || isFooter(position)) {
                return NO_ID;
            }
            return adapter.getItemId(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // The one header view and one footer view back every holder made for them. Each is
                // taken out of its old parent first, because a view can have only one parent.
                detach(headerView);
                return new SimpleViewHolder(headerView);
            }
            if (viewType == TYPE_FOOTER) {
                detach(footerView);
                return new SimpleViewHolder(footerView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        private void detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position == 0 || isFooter(position)) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1);
        }

        /**
         * The layout manager is read only here, when the adapter is attached, so it must be set
         * before setAdapter. In a grid this replaces any span lookup set earlier: the header and
         * footer span the full width, and each data row takes one span.
         */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position == 0 || isFooter(position) ? grid.getSpanCount() : 1;
                    }
                });
            }
        }

        /**
         * In a staggered grid, the header and footer are made full width through their layout
         * params each time they are attached.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            int type = holder.getItemViewType();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && (type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER)) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            if (type != TYPE_REFRESH_HEADER && type != TYPE_FOOTER) {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        /**
         * Header and footer holders were not created by the caller's adapter, so they are kept out
         * of its callbacks.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            int type = holder.getItemViewType();
            if (type != TYPE_REFRESH_HEADER && type != TYPE_FOOTER) {
                adapter.onViewRecycled(holder);
            }
        }
    }
}
