/*
 * Lets listeners choose a method name for row picks while the popup keeps calling one entry point.
 */
package com.zaltano.acc369common.ui.base;

import android.support.v7.widget.RecyclerView;

/**
 * Listener of a list popup: the row picked, and the popup closing. A listener may take the row
 * under either name; the popup calls onItemClick.
 */
public interface PopupListener {

    /**
     * Overriding onItemClick replaces this forwarding, so onItemSelected is then not called.
     */
    default void onItemClick(RecyclerView.ViewHolder holder, int position) {
        onItemSelected(holder, position);
    }

    default void onItemSelected(RecyclerView.ViewHolder holder, int position) {
    }

    void onDismiss();
}
