/*
 * Subclass of the library's pull-to-refresh list that only turns off the vertical fading edge of
 * the wrapped list.
 */
package com.zaltano.framework.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The app's pull-to-refresh list: a PullToRefreshListView without the fading edge.
 */
public class BasePullToRefreshListView extends PullToRefreshListView {

    public BasePullToRefreshListView(Context context) {
        this(context, null);
    }

    public BasePullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so the fading edge is always turned off.
        getRefreshableView().setVerticalFadingEdgeEnabled(false);
    }
}
