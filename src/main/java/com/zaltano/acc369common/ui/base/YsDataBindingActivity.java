/*
 * Builds each data-binding screen inside one shared frame and switches that frame between content,
 * empty and error panels, with a separate loading dialog on top. The subclass supplies layout ids
 * and hooks; the bindings are reachable through the getters only after onCreate has inflated them.
 * showContentView, showEmptyView and showErrorView all close the loading dialog first, so a load
 * ends with one call.
 */
package com.zaltano.acc369common.ui.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.databinding.BaseViewBinding;
import util.LoadingDialogUtil;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.open.umeng.UmengAnalyseActivity;

/**
 * Base of the data-binding screens: base_view holds the optional top bar (getTopbarViewId, 0 = none),
 * the screen's layout (getContentViewId) and the empty and error views. onCreate runs the hooks in
 * the order initParams, initData, inflate, initView, initViews, loadData; a tap on the error view
 * calls retryLoadData.
 */
public abstract class YsDataBindingActivity<B extends ViewDataBinding> extends UmengAnalyseActivity implements LoadableView {
    /**
     * Both names point to this activity, set at the start of onCreate for subclasses using either.
     */
    protected Activity mActivity, activity;
    /**
     * Text of the empty view; no_data when left empty.
     */
    protected String mEmptyTip;
    private BaseViewBinding baseViewBinding;
    private B contentViewBinding;
    private ViewDataBinding topbarViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = activity = this;
        initParams(savedInstanceState);
        initData(savedInstanceState);
        // Inflated after initParams and initData, so those hooks must not touch views or bindings,
        // which are still null then.
        baseViewBinding = DataBindingUtil.setContentView(this, R.layout.base_view);
        if (getTopbarViewId() != 0) {
            // attachToRoot true adds the top bar into topbarContainer; its binding is kept for
            // getTopbarViewBinding.
            topbarViewBinding = DataBindingUtil.inflate(getLayoutInflater(), getTopbarViewId(), baseViewBinding.topbarContainer, true);
        }
        // Subclasses override getContentViewId or getLayoutId; both default to 0, which names no
        // layout.
        contentViewBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentViewId(), baseViewBinding.bindingContainer, true);
        baseViewBinding.errorLayout.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoadData();
            }
        });
        // initView and initViews both run, in that order, so a subclass may use either name.
        initView();
        initViews();
        // loadData runs once per onCreate, after all views exist; later reloads come from the
        // error view tap.
        loadData();
    }

    /**
     * Layout of the screen, inflated into the frame.
     */
    protected int getContentViewId() {
        // Defaults to getLayoutId, so overriding either one sets the layout.
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * Layout of the top bar; 0 = no top bar.
     */
    protected int getTopbarViewId() {
        // Defaults to getTitleBarId, so overriding either one sets the top bar.
        return getTitleBarId();
    }

    protected int getTitleBarId() {
        return 0;
    }

    protected void initParams(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected abstract void loadData();

    /**
     * Subclasses may override to reset state before reloading; by default it just reruns loadData.
     */
    protected void retryLoadData() {
        loadData();
    }

    public B getContentViewBinding() {
        return contentViewBinding;
    }

    public ViewDataBinding getTopbarViewBinding() {
        return topbarViewBinding;
    }

    public BaseViewBinding getBaseViewBinding() {
        return baseViewBinding;
    }

    @Override
    public void showLoadingView(int msgResId) {
        LoadingDialogUtil.show(this, msgResId);
    }

    @Override
    public void showLoadingView(String msg) {
        LoadingDialogUtil.show(this, msg);
    }

    @Override
    public void closeLoadingView() {
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void showContentView() {
        closeLoadingView();
        showState(true, false, false);
    }

    @Override
    public void showEmptyView() {
        closeLoadingView();
        // Example: mEmptyTip null or empty shows the no_data string; any other text shows as
        // given.
        baseViewBinding.setEmptyMessage(TextUtils.isEmpty(mEmptyTip) ? getString(R.string.no_data) : mEmptyTip);
        showState(false, true, false);
    }

    @Override
    public void showErrorView() {
        closeLoadingView();
        showState(false, false, true);
    }

    /**
     * Each caller passes exactly one true flag, so one panel is visible and the other two are
     * GONE; the top bar is left as it is.
     */
    private void showState(boolean content, boolean empty, boolean error) {
        baseViewBinding.bindingContainer.setVisibility(content ? View.VISIBLE : View.GONE);
        baseViewBinding.contentLayout.container.setVisibility(empty ? View.VISIBLE : View.GONE);
        baseViewBinding.errorLayout.container.setVisibility(error ? View.VISIBLE : View.GONE);
    }
}
