/*
 * Builds the fragment's view inside the shared base_view frame and switches between content, empty
 * and error panels, with the loading dialog over the activity. Hooks run as initParams, initData,
 * inflation and initView during onCreateView, then loadData in onActivityCreated, so loading
 * starts with views ready and the activity attached. The panel methods close the loading dialog
 * first.
 */
package com.zaltano.acc369common.ui.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.BaseViewBinding;
import util.LoadingDialogUtil;

import com.zaltano.acc369common.R;

/**
 * Fragment version of YsDataBindingActivity: base_view holds the optional top bar (getTopbarViewId,
 * getToolbarLayoutId or getToolbarViewId; 0 = none), the fragment's layout (getContentViewId or
 * getLayoutId) and the empty and error views. onCreateView runs initParams, initData, the inflation
 * and initView; loadData runs once the activity is created. A tap on the error view calls
 * retryLoadData.
 */
public abstract class YsDataBindingFragment<B extends ViewDataBinding> extends Fragment implements LoadableView {
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Text of the empty view; no_data when left empty.
     */
    protected String mEmptyTip;
    private BaseViewBinding baseViewBinding;
    private B contentViewBinding;
    private ViewDataBinding topbarViewBinding;
    private View toolbarView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, so mActivity and mContext are available before onCreateView and stay
        // set after the view is destroyed.
        mActivity = getActivity();
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initParams(savedInstanceState);
        // These run before inflation, so they must not touch views; they run again each time the
        // fragment's view is recreated, for example on return from the back stack.
        initData(savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        baseViewBinding = DataBindingUtil.inflate(inflater, R.layout.base_view, container, false);
        int topbarId = getTopbarViewId();
        if (topbarId != 0) {
            topbarViewBinding = DataBindingUtil.inflate(inflater, topbarId, baseViewBinding.topbarContainer, true);
            // The inflated top bar's root is taken as the container's first child and kept for
            // getToolbarView.
            toolbarView = baseViewBinding.topbarContainer.getChildAt(0);
        }
        contentViewBinding = DataBindingUtil.inflate(inflater, getContentViewId(), baseViewBinding.bindingContainer, true);
        baseViewBinding.errorLayout.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoadData();
            }
        });
        // initView gets the base_view root, not the content root, so lookups there also reach the
        // top bar and the empty and error views.
        initView(baseViewBinding.getRoot());
        return baseViewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bindings exist; it runs again whenever the activity is
        // recreated.
        loadData();
    }

    protected int getContentViewId() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * Layout of the top bar; 0 = no top bar.
     */
    protected int getTopbarViewId() {
        // Chain: getTopbarViewId calls getToolbarLayoutId, which calls getToolbarViewId, default
        // 0; overriding any one of the three sets the top bar.
        return getToolbarLayoutId();
    }

    protected int getToolbarLayoutId() {
        return getToolbarViewId();
    }

    protected int getToolbarViewId() {
        return 0;
    }

    protected void initParams(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected abstract void initView(View rootView);

    protected abstract void loadData();

    protected void retryLoadData() {
        loadData();
    }

    public B getContentViewBinding() {
        return contentViewBinding;
    }

    public ViewDataBinding getTopbarViewBinding() {
        return topbarViewBinding;
    }

    /**
     * Same binding as getTopbarViewBinding, under the toolbar name.
     */
    public ViewDataBinding getToolbarBinding() {
        return topbarViewBinding;
    }

    public View getToolbarView() {
        return toolbarView;
    }

    public BaseViewBinding getBaseViewBinding() {
        return baseViewBinding;
    }

    /**
     * A view showing mEmptyTip, for lists that show their own empty view.
     */
    protected View createEmptyView() {
        // Inflated with no parent, so the caller attaches it, for example as a list's empty view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null, false);
        TextView text = (TextView) view.findViewById(R.id.tv_empty);
        text.setText(TextUtils.isEmpty(mEmptyTip) ? getString(R.string.no_data) : mEmptyTip);
        return view;
    }

    @Override
    public void showLoadingView(int msgResId) {
        // The dialog is shown over mActivity from onAttach, so call this while the fragment is
        // attached.
        LoadingDialogUtil.show(mActivity, msgResId);
    }

    @Override
    public void showLoadingView(String msg) {
        LoadingDialogUtil.show(mActivity, msg);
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
        baseViewBinding.setEmptyMessage(TextUtils.isEmpty(mEmptyTip) ? getString(R.string.no_data) : mEmptyTip);
        showState(false, true, false);
    }

    @Override
    public void showErrorView() {
        closeLoadingView();
        showState(false, false, true);
    }

    private void showState(boolean content, boolean empty, boolean error) {
        // Before onCreateView the binding is null, so showState then changes nothing.
        if (baseViewBinding == null) {
            return;
        }
        baseViewBinding.bindingContainer.setVisibility(content ? View.VISIBLE : View.GONE);
        baseViewBinding.contentLayout.container.setVisibility(empty ? View.VISIBLE : View.GONE);
        baseViewBinding.errorLayout.container.setVisibility(error ? View.VISIBLE : View.GONE);
    }
}
