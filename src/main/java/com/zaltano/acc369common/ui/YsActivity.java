/*
 * Fixes the setup order for every screen, which subclasses shape by overriding the no-op hooks;
 * Umeng visit reporting comes from the superclass.
 */
package com.zaltano.acc369common.ui;

import android.os.Bundle;

import com.zaltano.acc369common.open.umeng.UmengAnalyseActivity;

/**
 * Base activity with no-op hooks that onCreate calls in this order: initParams, initData, the
 * content view (getContentViewId or getLayoutId, 0 = none), initView, initViews, setupViews,
 * initTitleBar, setData, requestData, onPostCreate. loadData is left to the subclass that declares
 * when to load.
 */
public abstract class YsActivity extends UmengAnalyseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
        initData();
        int layoutId = getContentViewId();
        // With 0, no content view is set, so the hooks after this line find no views unless the
        // subclass set a content view itself.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // initView and initViews both run, one after the other, so a subclass should fill only one
        // of them or its views get set up twice.
        initView();
        initViews();
        setupViews();
        initTitleBar();
        setData();
        requestData();
        onPostCreate();
    }

    protected int getContentViewId() {
        // Defaults to getLayoutId, so a subclass may override either one; overriding this method
        // means getLayoutId is no longer used.
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initParams() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void initTitleBar() {
    }

    protected void setData() {
    }

    protected void requestData() {
    }

    protected void loadData() {
    }

    protected void onPostCreate() {
    }

    /**
     * Loads the screen's data again from the start.
     */
    public void refreshData() {
    }

    public void onClearData() {
    }

    public void onReload() {
    }
}
