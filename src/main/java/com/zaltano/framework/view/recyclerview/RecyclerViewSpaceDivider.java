/*
 * Computes each cell's offsets from its column so every column gets the same total horizontal
 * space and therefore the same width. Positions are counted after subtracting skipCount, so header
 * rows get no space and do not shift the column numbering; a plain list counts as one column.
 */
package com.zaltano.framework.view.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Even blank space around the cells of a grid (or the rows of a list, as a one-column grid).
 * includeEdge also puts the space on the outer edges; the first skipCount positions (headers) get
 * no space.
 */
public class RecyclerViewSpaceDivider extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private final int spacing;
    private final int skipCount;

    public RecyclerViewSpaceDivider(Context context, boolean includeEdge, int spacingDp, int skipCount) {
        this.includeEdge = includeEdge;
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics());
        this.skipCount = skipCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A header, or a view with no adapter position yet, comes out negative and gets no
        // offsets.
        int position = parent.getChildAdapterPosition(view) - skipCount;
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With edges each cell's sides sum to spacing + spacing/spanCount; spacing 30 over 3
            // columns gives (30,10), (20,20), (10,30), and only the first row gets a top gap.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges the outer sides get 0 and each cell's sides sum to spacing -
            // spacing/spanCount; spacing 30 over 3 columns gives (0,20), (10,10), (20,0), and rows
            // after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
