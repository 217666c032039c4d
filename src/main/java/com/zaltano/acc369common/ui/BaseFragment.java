/*
 * Gives fragments one build order; the hooks run inside onCreateView, so each runs again whenever
 * the fragment's view is created again, and subclasses supply the layout and initView.
 */
package com.zaltano.acc369common.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment: onCreateView runs initParams, inflates getContentViewId into mRootView, then runs
 * initView, setViewInfo and setData.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host activity at attach time, before onCreateView runs; nothing here clears
        // it afterwards.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initParams();
        // Passing false for attachToRoot leaves adding the view to the fragment machinery;
        // initParams runs before this, so it must not touch views.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        initView(mRootView);
        setViewInfo(mRootView);
        setData();
        return mRootView;
    }

    protected abstract int getContentViewId();

    protected void initParams() {
    }

    protected abstract void initView(View rootView);

    protected void setViewInfo(View view) {
    }

    /**
     * Loads the fragment's data.
     */
    protected void setData() {
    }

    public void showNetError() {
    }
}
