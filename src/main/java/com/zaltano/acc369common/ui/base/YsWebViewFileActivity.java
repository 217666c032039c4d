/*
 * Supplies the file-viewer layout and reads its two extras before the base onCreate inflates
 * views, leaving the web view setup and loadData to the subclass.
 */
package com.zaltano.acc369common.ui.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.zaltano.acc369common.R;

/**
 * Shows a local file in the web view of webview_file. The file path and the title come from the
 * "filePath" and "title" extras.
 */
public abstract class YsWebViewFileActivity<VDB extends ViewDataBinding> extends YsDataBindingActivity<VDB> {
    protected String filePath;
    protected String title;

    @Override
    protected int getContentViewId() {
        return R.layout.webview_file;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // getStringExtra yields null for a missing extra, so filePath or title may be null.
        filePath = getIntent().getStringExtra("filePath");
        title = getIntent().getStringExtra("title");
    }
}
