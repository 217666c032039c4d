/*
 * Adds a horizontal ProgressBar as a child of the WebView and drives it from a WebChromeClient set
 * in the constructor: each progress report updates the bar, hiding it at 100. reset() and the
 * client share the clearHistoryWhenLoaded flag so a history clear is finished after the blank page
 * loads. A later setWebChromeClient call replaces this client and the bar stops updating.
 */
package com.zaltano.framework.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar along its top edge that follows the page's load progress and
 * hides when the page is done.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;
    private boolean clearHistoryWhenLoaded;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp in pixels, e.g. 6px at density 2.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setMax(100);
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                // Clearing here, once about:blank has loaded, drops pages that were still in the
                // back list when reset() ran; the flag is cleared first so this happens once.
                if (newProgress >= 100 && clearHistoryWhenLoaded) {
                    clearHistoryWhenLoaded = false;
                    view.clearHistory();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /** Clears the page and its history so the view can be filled again from scratch. */
    public void reset() {
        stopLoading();
        clearHistory();
        clearHistoryWhenLoaded = true;
        loadUrl("about:blank");
        progressBar.setProgress(0);
        progressBar.setVisibility(GONE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar lives in content coordinates, so it is moved by the scroll offset to stay pinned
        // to the visible top edge.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
