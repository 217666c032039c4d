/*
 * Lets a top bar open a popup anchored at a view; TopbarChoice calls only show, passing itself as
 * the anchor.
 */
package com.zaltano.acc369common.ui.base;

import android.view.View;

/**
 * A popup list that a top bar opens under itself: shown at an anchor, listing its adapter's items.
 */
public interface AdapterPopup {
    void show(View anchor);

    Object getAdapter();
}
