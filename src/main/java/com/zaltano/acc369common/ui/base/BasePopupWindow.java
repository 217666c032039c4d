/*
 * Wraps a PopupWindow around an inflated data-binding layout and gives subclasses the binding, a
 * size setter, and show and dismiss calls. The full constructor builds everything in a fixed
 * order: binding first, then the PopupWindow over its root, then initView, so initView may use
 * both binding and popupWindow. show and showAt both drop the popup below the anchor.
 */
package com.zaltano.acc369common.ui.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import com.zaltano.acc369common.R;

/**
 * A popup window over the data-binding layout getLayoutId. The (Context, OnDismissListener)
 * constructor inflates it and runs setupPopup (initPopupWindow) and initView; a subclass using the
 * empty constructor sets context, binding and dismissListener and calls them itself.
 */
public abstract class BasePopupWindow<VB extends ViewDataBinding> implements AdapterPopup {
    protected Context context;
    protected VB binding;
    protected PopupWindow popupWindow;
    protected PopupWindow.OnDismissListener dismissListener;

    /**
     * Leaves every field null; showAt, dismiss and setSize throw NullPointerException until a
     * subclass has built popupWindow through setupPopup.
     */
    public BasePopupWindow() {
    }

    public BasePopupWindow(Context context, PopupWindow.OnDismissListener dismissListener) {
        this.context = context;
        this.dismissListener = dismissListener;
        // Inflated with no parent, so the root's own layout params are ignored; the popup's width
        // and height come from the PopupWindow instead.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
        setupPopup();
        initView(binding.getRoot());
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View contentView);

    /**
     * Subclasses may override this to build the popup another way; the full constructor calls it
     * before initView.
     */
    protected void setupPopup() {
        initPopupWindow();
    }

    /**
     * A focusable popup that an outside touch or back press closes.
     */
    protected void initPopupWindow() {
        // The last argument makes the popup focusable, so it takes key events such as back and can
        // receive text input.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.YsPopupWindowAnim);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup on platform
        // versions that need one; the transparent colour keeps it invisible.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        popupWindow.setOnDismissListener(dismissListener);
        // Re-applies the size given to the constructor above; a subclass overriding setSize
        // changes the popup size here.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void setSize(int width, int height) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
    }

    public VB getBinding() {
        return binding;
    }

    /**
     * showAsDropDown places the popup just below the anchor's bottom-left corner.
     */
    public void showAt(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void show(View anchor) {
        showAt(anchor);
    }

    /**
     * Dismissing fires dismissListener, which initPopupWindow registered on the popup.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * The list adapter of a popup that has one; none by default.
     */
    @Override
    public BaseAdapter getAdapter() {
        return null;
    }
}
