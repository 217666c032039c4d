/*
 * Subclass of the library's pull-to-refresh expandable list that only turns off the vertical
 * fading edge of the wrapped list.
 */
package com.zaltano.framework.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

/**
 * The app's pull-to-refresh expandable list: a PullToRefreshExpandableListView without the
 * fading edge.
 */
public class BasePullToRefreshExpandableListView extends PullToRefreshExpandableListView {

    public BasePullToRefreshExpandableListView(Context context) {
        this(context, null);
    }

    public BasePullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so the fading edge is off however the view is created.
        getRefreshableView().setVerticalFadingEdgeEnabled(false);
    }
}
