/*
 * YsDataBindingActivity and YsDataBindingFragment implement it by toggling the loading dialog and
 * base_view's panels.
 */
package com.zaltano.acc369common.ui.base;

/**
 * A screen that shows the states of a load: loading, its content, empty, or an error.
 */
public interface LoadableView {

    void showLoadingView(int msgResId);

    void showLoadingView(String msg);

    void closeLoadingView();

    void showContentView();

    void showEmptyView();

    void showErrorView();
}
