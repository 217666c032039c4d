/*
 * Loads the "url" extra into a WebView, showing an error message with an optional retry button
 * when loading fails. startLoading checks the network and the URL scheme, probes the URL with a
 * Volley GET and loads it unless that returns 404, while a ten-second timer marks the load failed
 * if the page has not finished. The WebViewClient keeps the flags loadFailed and isLoading in step
 * with page events, and onBackPressed uses loadFailed to decide between leaving and stepping back
 * in history.
 */
package com.zaltano.acc369common.ui.base;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import util.ToastUtil;

import com.MyApplication;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaltano.acc369common.R;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.framework.util.UrlHelper;
import com.zaltano.framework.view.customview.ProgressWebView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class YsAbstractWebViewActivity<VDB extends ViewDataBinding> extends YsDataBindingActivity<VDB> {
    protected ProgressWebView webView;
    protected String url;
    protected String title;
    /**
     * Set once any error reaches the legacy onReceivedError and never cleared in this class.
     */
    protected boolean hasReceivedError = false;
    private static final String TAG = "YsAbstractWebViewActivity";
    /**
     * True once a load has failed; onPageStarted keeps the WebView hidden while it holds and
     * onPageFinished clears it.
     */
    private boolean loadFailed = false;
    /**
     * Read by the timeout task on the Timer thread: if the page has not finished when the task
     * fires, the load counts as failed.
     */
    private boolean isLoading = true;
    private Timer timeoutTimer;
    private TimerTask timeoutTask;

    @Override
    protected int getContentViewId() {
        return R.layout.view_webview;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        mActivity = this;
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initView() {
        webView = createWebView();
        setupWebView();
        startLoading();
    }


    /**
     * Only hides the WebView; showErrorMessage then fills the message and button views.
     */
    @Override
    public void showErrorView() {
        webView.setVisibility(View.GONE);
    }

    protected void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http, https and file links load in this WebView; any other scheme is handed to
                // the system as an ACTION_VIEW intent, with a toast if no app can take it.
                if (url != null
                        && (url.startsWith("http://")
                        || url.startsWith("https://")
                        || url.startsWith("file://"))) {
                    view.loadUrl(url);
                } else {
                    try {
                        view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.show(mActivity, "找不到对应的Activity，请检查url");
                    }
                }
                // Returning true means the WebView never navigates on its own; every link goes
                // through the branch above.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AspLog.debug(TAG, String.format("onReceivedError... + errorCode:%d, description:%s, failingUrl:%s ", errorCode, description, failingUrl));
                super.onReceivedError(view, errorCode, description, failingUrl);
                webView.setVisibility(View.GONE);
                showErrorView();
                hasReceivedError = true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images, scripts and other sub-resources are ignored; only a
                // main-frame failure is routed to the legacy overload and shown as an error.
                if (!request.isForMainFrame()) {
                    return;
                }
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                loadFailed = true;
                showErrorMessage("呃，页面加载失败", true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AspLog.debug(TAG, "onPageStarted:"+url);
                super.onPageStarted(view, url, favicon);
                onUrlChanged(url);
                // A page that starts after a failure stays hidden, so the error message is not
                // covered by a blank page.
                if (loadFailed) {
                    webView.setVisibility(View.GONE);
                } else {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AspLog.debug(TAG, "onPageFinished...");
                super.onPageFinished(view, url);
                onPageLoaded();
                // A finished page clears both flags, which also disarms the pending timeout task.
                loadFailed = false;
                isLoading = false;
            }
        });
    }

    protected void startLoading() {

        // Flags are reset first so a retry starts clean and a late timeout from the old attempt
        // cannot fire; the old timer is also cancelled.
        isLoading = true;
        loadFailed = false;

        webView.setVisibility(View.VISIBLE);

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                if (isLoading) {
                    loadFailed = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorMessage("呃，页面加载失败", true);
                        }
                    });
                }
            }
        };
        timeoutTimer = new Timer();
        // Fires once after 10000 ms, so a page that has not finished within ten seconds shows the
        // failure message; runOnUiThread is needed because the task runs on the Timer thread.
        timeoutTimer.schedule(timeoutTask, 10000L);

        if (NetworkUtils.isNetworkAvailable(this)) {

            if (url != null
                    && (url.startsWith("http://")
                    || url.startsWith("https://")
                    || url.startsWith("file://"))) {
                // The page is loaded only after the probe request answers, whether it succeeds or
                // fails with anything but 404.
                checkUrlAvailable(url, new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(url)) {
                            url = UrlHelper.formatUrl(url);
                            webView.loadUrl(url);
                        } else {
                            loadFailed = true;
                            isLoading = false;
                            showErrorMessage("呃，网址不存在", false);
                        }
                    }
                });
            } else {
                loadFailed = true;
                isLoading = false;
                showErrorMessage("呃，网址不存在", false);
                // Returns before the retry listener is set; this message hides the button anyway.
                return;
            }

        } else {
            loadFailed = true;
            isLoading = false;
            showErrorMessage("呃，找不到网络", true);
        }
        // Set on every call, so the retry button reruns this whole sequence, timer and probe
        // included.
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoading();
            }
        });
    }

    protected void showErrorMessage(String msg, boolean showBtn) {
        showErrorView();
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        findViewById(R.id.btn).setVisibility(showBtn ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sends a GET whose body is discarded; only a 404 status counts as unavailable, and every
     * other error, such as a timeout or a 500, still runs onAvailable.
     */
    private void checkUrlAvailable(final String requestUrl, final Runnable onAvailable) {
        Request request = new Request(Request.Method.GET, requestUrl, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    isLoading = false;
                    loadFailed = true;
                    showErrorMessage("呃，网址不存在", false);
                } else {
                    onAvailable.run();
                }
            }
        }) {

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                // The body is never parsed; any successful reply leads to deliverResponse and so
                // to onAvailable.
                return Response.success(null, null);
            }

            @Override
            protected void deliverResponse(Object response) {
                onAvailable.run();
            }
        };
        MyApplication.getInstance().addToRequestQueue(request, requestUrl);
    }

    protected void onPageLoaded(){

    }

    protected void onUrlChanged(String url){

    }

    public abstract ProgressWebView createWebView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending timeout task from touching the views after the activity is
        // gone.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // After a failure Back leaves the activity rather than stepping back through the WebView
        // history.
        if (loadFailed) {
            super.onBackPressed();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }
}
