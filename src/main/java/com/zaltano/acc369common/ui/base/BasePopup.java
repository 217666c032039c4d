/*
 * Implementers open themselves positioned relative to the anchor view a screen passes to show.
 */
package com.zaltano.acc369common.ui.base;

import android.view.View;

/**
 * A popup that a screen keeps and opens under an anchor view.
 */
public interface BasePopup {
    void show(View anchor);
}
