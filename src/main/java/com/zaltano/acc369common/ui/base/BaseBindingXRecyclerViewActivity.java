/*
 * Fills in the layout and view getters of BaseBindingXRecyclerViewActivityNew with
 * common_xrecyclerview and the list and refresh layout from its binding.
 */
package com.zaltano.acc369common.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;

import app.databinding.XRecyclerViewBinding;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

/**
 * BaseBindingXRecyclerViewActivityNew on the common list layout (common_xrecyclerview).
 */
public abstract class BaseBindingXRecyclerViewActivity<D, M extends ModelInfo> extends BaseBindingXRecyclerViewActivityNew<D, M> {

    @Override
    protected int getContentViewId() {
        return R.layout.common_xrecyclerview;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        // Both getters cast the content binding to XRecyclerViewBinding. A subclass that returns
        // another layout from getContentViewId must use a layout that produces that binding class.
        return ((XRecyclerViewBinding) getContentViewBinding()).swipeRefreshLayout;
    }

    @Override
    protected XRecyclerView getXRecyclerView() {
        return ((XRecyclerViewBinding) getContentViewBinding()).recyclerView;
    }
}
