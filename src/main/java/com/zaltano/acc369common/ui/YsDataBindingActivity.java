/*
 * Base screen that places a subclass's data-binding layout inside a shared base view with content,
 * error and empty states, and runs a fixed startup sequence. onCreate builds the base view, then
 * calls the subclass hooks initData, initView and loadData around setting the empty text and
 * showing the empty state. Last, it registers with the event bus, which onDestroy undoes. The
 * subclass reports results through the StateView methods, which switch the content and error
 * containers and dismiss the loading dialog. Tapping the error view calls onRetry, which loads
 * again.
 */
package com.zaltano.acc369common.ui;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding.BaseViewBinding;
import util.EventBusManager;
import util.LoadingDialogUtil;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.open.umeng.UmengAnalyseActivity;

public abstract class YsDataBindingActivity<DBinding extends ViewDataBinding> extends UmengAnalyseActivity implements StateView {
    protected Activity activity;
    private BaseViewBinding baseBinding;
    private DBinding contentBinding;
    /**
     * 是否inflate innerlayout,默认inflate
     */
    protected boolean inflateContent = true;
    /**
     * 空视图文字显示
     */
    protected String emptyMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // initBaseView reads inflateContent before initData runs, so a subclass must set that flag
        // in a field initializer or before calling super.onCreate. emptyMessage, by contrast, can
        // be set in initData because initEmptyText runs afterwards.
        initBaseView();
        initData(savedInstanceState);
        initEmptyText();
        initView();
        // The screen starts in the empty state until the subclass switches it with showContent or
        // showError.
        showEmpty();
        loadData();
        // Registered only after the first loadData call; onDestroy unregisters this same instance.
        EventBusManager.getInstance().register(this);
    }

    public BaseViewBinding getBaseBinding() {
        return baseBinding;
    }

    public DBinding getContentBinding() {
        return contentBinding;
    }

    public View getContentView() {
        return baseBinding.contentLayout.container;
    }

    protected void initBaseView() {
        baseBinding = DataBindingUtil.setContentView(this, R.layout.base_view);
        // The subclass layout is inflated and attached into bindingContainer, so getContentBinding
        // is non-null for every later step of onCreate.
        contentBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), baseBinding.bindingContainer, true);
        // An inner layout id of zero or less skips this plain, non-binding inflate into
        // innerContainer.
        if (getInnerLayoutId() > 0 && inflateContent) {
            LayoutInflater.from(this).inflate(getInnerLayoutId(), baseBinding.innerContainer, true);
        }

        baseBinding.errorLayout.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    protected void initEmptyText() {
        // Falls back to the no_data string when the subclass left emptyMessage null or empty.
        if (TextUtils.isEmpty(emptyMessage)) {
            emptyMessage = getResources().getString(R.string.no_data);
        }
        baseBinding.setEmptyMessage(emptyMessage);
    }


    /**
     * Called from the error view's click listener; by default it just runs loadData again.
     */
    protected void onRetry(){
        loadData();
    }

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle bundle);

    /**
     * 数据绑定布局 resId
     */
    protected abstract int getLayoutId();

    /**
     * inner layout resId
     */
    protected abstract int getInnerLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView();

    protected abstract void loadData();

    public void showToastRes(int res) {
        LoadingDialogUtil.showToastRes(this, res);
    }

    @Override
    public void showToast(String msg) {
        LoadingDialogUtil.showToast(this,msg);
    }

    @Override
    public void showError() {
        // showError, showContent and showEmpty all call hideLoading first, so any state change
        // also closes the loading dialog.
        hideLoading();
        baseBinding.contentLayout.container.setVisibility(View.GONE);
        baseBinding.errorLayout.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        hideLoading();
        baseBinding.contentLayout.container.setVisibility(View.VISIBLE);
        baseBinding.errorLayout.container.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        hideLoading();
        // The empty state hides both the content and error containers but keeps bindingContainer,
        // which holds the subclass layout, visible.
        baseBinding.contentLayout.container.setVisibility(View.GONE);
        baseBinding.errorLayout.container.setVisibility(View.GONE);
        baseBinding.bindingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtil.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

}
