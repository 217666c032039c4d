/*
 * Passes every touch the RecyclerView routes here to a GestureDetector, whose tap and long-press
 * callbacks find the row under the finger and call the abstract handlers. Subclasses implement
 * onItemClick and onItemLongClick. The listener must be added to the same RecyclerView given to
 * the constructor, since the row lookup uses that one.
 */
package com.zaltano.framework.view.recyclerview;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Item touch listener that turns taps and long presses on a row into onItemClick /
 * onItemLongClick with the row's adapter position (in an XRecyclerView that counts the header).
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder vh = findHolder(e);
                if (vh != null) {
                    onItemClick(vh, vh.getAdapterPosition());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder vh = findHolder(e);
                if (vh != null) {
                    onItemLongClick(vh, vh.getAdapterPosition());
                }
            }
        });
    }

    private RecyclerView.ViewHolder findHolder(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
        // Rows with no adapter position, such as ones being removed, are ignored, so handlers
        // never receive NO_POSITION.
        return vh.getAdapterPosition() == RecyclerView.NO_POSITION ? null : vh;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves scrolling and the rows' own touch handling untouched while the
        // detector still sees each event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh, int adapterPosition);
}
