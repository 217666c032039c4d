/*
 * Base fragment that places a subclass's data-binding layout in a shared base view with content,
 * error and empty states, and can defer loading until the user sees it. onCreateView runs
 * initData, builds the base view and sets the empty text. onActivityCreated then calls initView
 * and makes the first load attempt. With lazyEnabled off, every attempt loads. With it on, a load
 * runs only while visible and only once, until showError clears dataLoaded. Tapping the error view
 * reloads, and onResume and onPause report page start and end to Umeng analytics.
 */
package com.zaltano.acc369common.ui;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.BaseViewBinding;
import util.LoadingDialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.zaltano.acc369common.R;

public abstract class YsDataBindingFragment<DBinding extends ViewDataBinding> extends Fragment implements StateView {
    protected Activity activity;
    /**
     * When true, loads wait for setUserVisibleHint(true) and happen once. A subclass must set it
     * before onActivityCreated for it to govern the first attempt.
     */
    protected boolean lazyEnabled;
    private BaseViewBinding baseBinding;
    private DBinding contentBinding;
    private View rootView;
    protected boolean viewCreated;
    /**
     * Set once a lazy load has been started; showError clears it so the next visible hint loads
     * again.
     */
    protected boolean dataLoaded;
    /**
     * Last value passed to setUserVisibleHint and false until then, so with lazyEnabled on,
     * nothing loads until that hint arrives with true.
     */
    protected boolean userVisible;

    /**
     * 是否inflate innerlayout,默认inflate
     */
    protected boolean inflateContent = true;
    /**
     * 空视图文字显示
     */
    protected String emptyMessage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is captured before onCreateView, so the toast helpers can use it from any later
        // lifecycle step.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData runs before any inflation, so unlike the activity base, a subclass may set
        // inflateContent and emptyMessage here.
        initData(savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned root to container
        // itself.
        baseBinding = DataBindingUtil.inflate(inflater, R.layout.base_view, container, false);

        contentBinding = DataBindingUtil.inflate(inflater, getLayoutId(),baseBinding.bindingContainer, true);
        if (getInnerLayoutId() > 0 && inflateContent) {
            inflater.inflate(getInnerLayoutId(), baseBinding.innerContainer, true);
        }
        baseBinding.errorLayout.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
        rootView = baseBinding.getRoot();
        viewCreated = true;
        initEmptyText();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View setup waits until the host activity is created, and the first load attempt follows
        // it.
        initView(rootView);
        tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // contentBinding is null until onCreateView runs, so a hint that arrives earlier only
            // records userVisible, and onActivityCreated acts on it later.
            if (contentBinding != null) {
                tryLoadData();
            }
        }
    }

    public BaseViewBinding getBaseBinding() {
        return baseBinding;
    }

    public View getContentView() {
        return baseBinding.contentLayout.container;
    }

    public DBinding getContentBinding() {
        return contentBinding;
    }

    public View getRootView() {
        return rootView;
    }

    private void tryLoadData() {
        if (lazyEnabled) {
            loadDataOnVisible();
        } else {
            // Without lazy loading, each attempt loads, so the first attempt and every later
            // visible hint all call loadData.
            loadData();
        }
    }

    /**
     * Example with lazyEnabled true in a pager: onActivityCreated tries while userVisible is false
     * and does nothing. The later hint true loads and sets dataLoaded, and hiding and showing
     * again skips the load unless showError ran in between.
     */
    private void loadDataOnVisible() {
        if (dataLoaded) {
            return;
        }
        if (userVisible) {
            loadData();
            dataLoaded = true;
        }
    }

    protected void initEmptyText() {
        // Uses the no_data string when emptyMessage is null or empty; baseBinding must already
        // exist, which onCreateView ensures.
        if (TextUtils.isEmpty(emptyMessage)) {
            emptyMessage = getResources().getString(R.string.no_data);
        }
        baseBinding.setEmptyMessage(emptyMessage);
    }


    /**
     * Retry calls loadData directly, bypassing the lazy checks and leaving dataLoaded unchanged.
     */
    protected void onRetry(){
        loadData();
    }

    protected abstract void initData(Bundle savedInstanceState);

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
    protected abstract void initView(View rootView);

    protected abstract void loadData();

    public void showToastRes(int res) {
        LoadingDialogUtil.showToastRes(activity, res);
    }

    @Override
    public void showToast(String msg) {
        LoadingDialogUtil.showToast(activity, msg);
    }

    @Override
    public void showError() {
        hideLoading();
        // Clearing the flag lets the next setUserVisibleHint(true) start a lazy load again.
        dataLoaded = false;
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
        baseBinding.contentLayout.container.setVisibility(View.GONE);
        baseBinding.errorLayout.container.setVisibility(View.GONE);
        baseBinding.bindingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same class name, so Umeng measures the
        // time spent on this page.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }
}
