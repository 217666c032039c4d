/*
 * Shows a local PDF, found through the inherited filePath, in a PdfWebView with a loading
 * indicator. The top bar's back button routes through onBackPressed, and its title is the
 * inherited title. All work happens in initView, so loadData stays empty.
 */
package com.zaltano.acc369school.ui.previewImage;

import android.view.View;

import app.databinding.WebviewFileBinding;

import com.zaltano.acc369common.ui.base.YsWebViewFileActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.webview.PdfLoadCallback;
import com.zaltano.framework.view.webview.PdfWebView;

import titlebar.TitleBarUtil;

import java.io.File;

public class PreviewPdfActivity extends YsWebViewFileActivity<WebviewFileBinding> {

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initView() {

        PdfWebView webView = (PdfWebView) findViewById(R.id.wv_content);
        // The path is made absolute before loading; the callback shows the loading view when
        // loading starts and closes it when loading finishes.
        webView.load(new File(filePath).getAbsolutePath(), new PdfLoadCallback() {
            @Override
            public void onLoadStart() {
                showLoadingView(R.string.loading);
            }

            @Override
            public void onLoadFinish() {
                closeLoadingView();
            }
        });

        //init titlebar
        TitleBarUtil.setBackButton(mActivity, R.drawable.selector_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TitleBarUtil.setTitle(mActivity, title);
        TitleBarUtil.setDefaultStyle(mActivity);

        // Runs right after loading starts, without waiting for onLoadFinish.
        showContentView();
    }

    @Override
    protected void loadData() {

    }

}
