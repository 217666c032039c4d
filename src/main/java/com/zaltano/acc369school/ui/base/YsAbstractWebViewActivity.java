/*
 * Shows a web page in an activity, taking the page's title and address from the launching intent.
 * initView sets up the title bar, whose back button walks the web history first, then configures
 * the WebView and loads the address. Links with http, https or file schemes stay in the WebView,
 * and any other scheme is sent to the system as a browsable VIEW intent. A load error hides the
 * page, shows an error tip and sets loadFailed. Subclasses can hook in through onPageStart and
 * onPageLoaded.
 */
package com.zaltano.acc369school.ui.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import titlebar.TitleBarUtil;

import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.UrlHelper;

import com.zaltano.acc369common.ui.YsActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.ProgressWebView;

public abstract class YsAbstractWebViewActivity extends YsActivity {
    private static final String TAG = "YsAbstractWebViewActivity";
    protected ProgressWebView webView;
    protected String title;
    protected String url;
    protected Activity activity;
    protected TextView errorTipView;
    /**
     * Set to true in onReceivedError and never reset in this class.
     */
    protected boolean loadFailed = false;

    @Override
    protected void initParams() {
        activity = this;
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initView() {
        TitleBarUtil.setLeftButton(activity, R.drawable.selector_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The back button goes through onBackPressed, so it steps back through the web
               // history before it closes the activity.
               YsAbstractWebViewActivity.this.onBackPressed();
            }
        });
        TitleBarUtil.setTitle(this, title);

        TitleBarUtil.applyDefaults(this);
        errorTipView = (TextView) findViewById(R.id.tv_error_tips);
        webView = (ProgressWebView) findViewById(R.id.wv_content);
        // The client is installed before loadData, so the first page load already reaches the
        // callbacks below.
        configureWebView();
        loadData();
    }


    protected void configureWebView() {
        // JavaScript is enabled, while pages loaded from file URLs are blocked from reading other
        // file URLs or any other origin.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"))) {
                    view.loadUrl(url);
                } else {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Clearing the component and selector, with BROWSABLE added, limits the intent
                    // to activities that accept links opened from a browser.
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    viewIntent.setComponent(null);
                    viewIntent.setSelector(null);
                    try {
                        view.getContext().startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        // When nothing can handle the link, it is only logged and the page stays
                        // where it is.
                        AspLog.log(TAG, "no activity for url:" + url);
                    }
                }
                // Returning true stops the WebView from handling the link itself; web and file
                // links were already loaded explicitly above.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AspLog.log(TAG, "onReceivedError...");
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The page is hidden and the error tip is shown in its place.
                webView.setVisibility(View.GONE);
                errorTipView.setVisibility(View.VISIBLE);
                loadFailed = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AspLog.log(TAG, "onPageStarted:"+url);
                super.onPageStarted(view, url, favicon);
                onPageStart(url);

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                AspLog.log(TAG, "onPageFinished...");
                super.onPageFinished(view, url);
                onPageLoaded();
            }
        });
    }

    @Override
    protected void loadData() {
        // A null or empty url loads nothing, leaving the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            // The url field is replaced with the formatted address, so later reads see the form
            // that was actually loaded.
            url = UrlHelper.formatUrl(url);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first; only with no history left does the
        // activity close.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    protected void onPageLoaded(){

    }

    protected void onPageStart(String url){

    }
}
