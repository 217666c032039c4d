/*
 * Runs each layout pass of a LinearLayoutManager built with only a Context, so the list has the
 * default vertical orientation, and catches an index error thrown while laying out children.
 */
package com.zaltano.framework.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager for a list whose data may change under it: the RecyclerView's known
 * "inconsistency detected" IndexOutOfBoundsException during layout is swallowed instead of
 * crashing, and the next layout pass shows the current data.
 */
public class WrapContentLinerLayoutManager extends LinearLayoutManager {

    public WrapContentLinerLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught, and only its stack trace is logged; any
            // other exception from the layout still reaches the RecyclerView.
            e.printStackTrace();
        }
    }
}
