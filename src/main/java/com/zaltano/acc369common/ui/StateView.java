/*
 * Lets loading code report its outcome to a screen through these callbacks; implementers must
 * provide every method except onBadLineView.
 */
package com.zaltano.acc369common.ui;

/**
 * A screen that shows the states of a load: content, empty, error, and the loading dialog.
 */
public interface StateView {

    void showToast(String msg);

    void showError();

    void showContent();

    void showEmpty();

    void hideLoading();

    /**
     * The network could not be reached; shown as an error by default.
     */
    default void onBadLineView() {
        showError();
    }
}
