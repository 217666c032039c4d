/*
 * Callbacks for starting, cancelling or finishing an action, and for removing an item.
 */
package com.zaltano.acc369school.ui.course;

public interface ItemActionListener {
    void onAction();
    void onCancel();
    void onResult(Object result);

    void onItemRemoved(int position);
}
