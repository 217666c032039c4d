/*
 * Both methods bracket a single load; neither carries a result, so an unreadable file still ends
 * in onLoadFinish.
 */
package com.zaltano.framework.view.webview;

/**
 * Progress of {@link PdfWebView#load}: called on the main thread when the file starts being read
 * and when its pages are shown.
 */
public interface PdfLoadCallback {
    void onLoadStart();

    void onLoadFinish();
}
