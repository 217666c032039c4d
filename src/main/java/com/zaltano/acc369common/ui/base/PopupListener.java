package com.zaltano.acc369common.ui.base;

import android.support.v7.widget.RecyclerView;

/**
 * Listener of a list popup: the row picked, and the popup closing.
 */
public interface PopupListener {

    void onItemClick(RecyclerView.ViewHolder holder, int position);

    void onDismiss();
}
