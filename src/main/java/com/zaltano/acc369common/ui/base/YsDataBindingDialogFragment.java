/*
 * Creates a plain Dialog around an inflated binding instead of using a fragment view, then lets
 * the subclass wire views and start loading before the dialog is handed back to the fragment.
 */
package com.zaltano.acc369common.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.zaltano.acc369common.R;

/**
 * Dialog fragment showing a data-binding layout (getContentViewId) in a Theme_dialog dialog:
 * onCreateDialog inflates it, then runs initView and loadData.
 */
public abstract class YsDataBindingDialogFragment<B extends ViewDataBinding> extends DialogFragment {
    protected Activity mActivity;
    protected Dialog mDialog;
    private B contentViewBinding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Taken here because onCreateDialog runs while the fragment is attached to its activity.
        mActivity = getActivity();
        // Inflated with no parent; setContentView on the dialog supplies the container.
        contentViewBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), getContentViewId(), null, false);
        mDialog = new Dialog(mActivity, R.style.Theme_dialog);
        mDialog.setContentView(contentViewBinding.getRoot());
        // Outside touches cancel the dialog.
        mDialog.setCanceledOnTouchOutside(true);
        // initView and loadData run before the dialog is shown, so loadData must not rely on the
        // window being visible.
        initView(contentViewBinding.getRoot());
        loadData();
        return mDialog;
    }

    protected abstract int getContentViewId();

    protected abstract void initView(View rootView);

    protected abstract void loadData();

    public B getContentViewBinding() {
        return contentViewBinding;
    }
}
