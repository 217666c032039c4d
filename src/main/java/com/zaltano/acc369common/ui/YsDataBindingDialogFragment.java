/*
 * Base dialog fragment that inflates a subclass's data-binding layout into a themed, cancelable
 * Dialog as wide as the screen. onCreateDialog hands off to createDialog. createDialog captures
 * the host activity, inflates the binding, applies the layout params, lets the subclass wire its
 * views in initView, and shows the dialog. Toasts and dismissing the loading dialog go through
 * LoadingDialogUtil, and the content, error and empty state hooks do nothing here.
 */
package com.zaltano.acc369common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import util.LoadingDialogUtil;

import com.zaltano.acc369common.R;

public abstract class YsDataBindingDialogFragment<VDB extends ViewDataBinding> extends DialogFragment implements StateView {
    protected Activity activity;
    private VDB binding;
    protected Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }

    public Dialog createDialog(Bundle savedInstanceState) {
        activity = getActivity();
        // Inflated with no parent and attachToRoot false, so the dialog's setContentView provides
        // the parent together with the layout params below.
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), getLayoutId(), null, false);
        View rootView = binding.getRoot();
        dialog = new Dialog(activity, R.style.Theme_dialog);
        dialog.setContentView(rootView, getLayoutParams());
        // initView runs after the view is set on the dialog, so the subclass can find views
        // through rootView or getBinding.
        initView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    public VDB getBinding() {
        return binding;
    }

    public View getRootView() {
        return binding.getRoot();
    }

    /**
     * Width is the default display's width in pixels (1080 on a 1080x1920 screen) and height wraps
     * the content. This needs activity, which createDialog assigns before calling it.
     */
    public ViewGroup.LayoutParams getLayoutParams() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected abstract void initView(View rootView);

    protected abstract int getLayoutId();

    protected abstract void loadData();

    public void showToastRes(int res) {
        // activity is assigned only in createDialog, so the toast helpers depend on the dialog
        // having been created.
        LoadingDialogUtil.showToastRes(activity, res);
    }

    @Override
    public void showToast(String msg) {
        LoadingDialogUtil.showToast(activity, msg);
    }

    @Override
    public void showError() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {
        LoadingDialogUtil.dismiss();
    }

}
