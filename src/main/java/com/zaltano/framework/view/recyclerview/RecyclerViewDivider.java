/*
 * getItemOffsets reserves a gap of size pixels after every child, below it in vertical mode and to
 * its right otherwise, and onDraw fills that gap with grey for each attached child. The
 * orientation given to the constructor must match the layout manager, since both methods pick
 * their case from it.
 */
package com.zaltano.framework.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * A 1px light grey line between the rows of a list (or between the columns of a horizontal one).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int size;

    public RecyclerViewDivider(Context context) {
        this(context, LinearLayoutManager.VERTICAL);
    }

    public RecyclerViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        // Half a dp, rounded down but at least 1px: density 1 gives 0, raised to 1; density 3
        // gives 1.
        this.size = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                context.getResources().getDisplayMetrics()));
        paint.setColor(0xFFE5E5E5);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Children with no size yet get no line.
            if (child.getHeight() == 0 || child.getWidth() == 0) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts just past the child's bottom margin, where getItemOffsets left
                // the gap, and spans the width inside the parent's padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
