/*
 * Keeps the data binding next to the row view so binding code reaches it without a lookup; the
 * adapters here call setBinding right after constructing, so getBinding is null only before that.
 */
package com.zaltano.acc369common.ui.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder that keeps the data binding of its row.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }
}
