// Stand-in for com.jcodecraeer:xrecyclerview (XRecyclerView): only the listener type the project names; the
// project's own widget (com.zaltano.framework.view.recyclerview.XRecyclerView) extends this class and does the work.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The library adds refresh header, load-more footer and setLoadingListener; this stub adds none.
 */
public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Pull-down refresh and scroll-to-end load-more callbacks. */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
