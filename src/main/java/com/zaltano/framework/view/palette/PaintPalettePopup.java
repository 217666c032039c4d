/*
 * Shows a popup palette for choosing a brush color and a brush size, keeps the current choice in
 * two fields and reports each change to a PaintChangeListener. The data-bound layout calls
 * onClick, which maps the tapped view id to an enum value and passes it to setColor or setSize.
 * Each of those stores the value, pushes it to the binding so the layout can mark the selection,
 * and then notifies the listener. initView sets the starting choice of red and size one without
 * notifying anyone. showAt measures the content and drops the popup below an anchor, right-aligned
 * to it.
 */
package com.zaltano.framework.view.palette;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.databinding.PaintPalletBinding;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.ui.base.BasePopupWindow;
import com.zaltano.framework.util.DrawableUtils;

public class PaintPalettePopup extends BasePopupWindow<PaintPalletBinding> implements View.OnClickListener {

    /**
     * Current color, read back by the owner through getSelectedColor when it returns to paint
     * mode; starts as red in initView.
     */
    protected MyPaintManager.PaintColor selectedColor;

    protected MyPaintManager.PaintSize selectedSize;

    /**
     * May be null, since the setters check before notifying; set in the constructor or replaced
     * later through setChangeListener.
     */
    protected PaintChangeListener changeListener;

    @Override
    protected void initPopupWindow() {
        // The window wraps its content, so its size follows the measured layout; the trailing true
        // makes it focusable from creation.
        popupWindow = new PopupWindow(binding.getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.YsPopupWindowAnim);
        // 设置PopupWindow是否可获得焦点
        popupWindow.setFocusable(true);
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(DrawableUtils.getDrawable(R.color.transparent));
        // 监听PopupWindow的OnDismiss事件
        popupWindow.setOnDismissListener(dismissListener);
    }


    public PaintPalettePopup(Context context, PopupWindow.OnDismissListener dismissListener, PaintChangeListener changeListener) {
        super(context, dismissListener);
        this.changeListener = changeListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_paint_pallet;
    }

    @Override
    protected void initView(View contentView) {
        // The layout's click handlers call back into onClick through this listener. The fields are
        // set before they are pushed to the binding, so the getters and the shown selection agree
        // from the first display, and the listener is not told about these defaults.
        binding.setListener(this);
        selectedColor = MyPaintManager.PaintColor.COLOR_RED;
        selectedSize = MyPaintManager.PaintSize.SIZE_ONE;
        getBinding().setColor(selectedColor);
        getBinding().setSize(selectedSize);
    }

    public MyPaintManager.PaintColor getSelectedColor() {
        return selectedColor;
    }

    /**
     * Notifies even when newColor equals the current value, so the listener hears every tap. The
     * field is written first, so a listener that calls getSelectedColor already sees the new
     * value.
     */
    public void setColor(MyPaintManager.PaintColor newColor) {
        selectedColor = newColor;
        getBinding().setColor(newColor);
        if (changeListener != null) {
            changeListener.onColorChanged(newColor);
        }
    }

    public MyPaintManager.PaintSize getSelectedSize() {
        return selectedSize;
    }

    /**
     * Same order as setColor: field, then binding, then listener, so a listener that calls
     * getSelectedSize sees the new size.
     */
    public void setSize(MyPaintManager.PaintSize newSize) {
        selectedSize = newSize;
        getBinding().setSize(newSize);
        if (changeListener != null) {
            changeListener.onSizeChanged(newSize);
        }
    }

    @Override
    public void onClick(View v) {
        // Each size or color view id selects one fixed enum value; any other id falls through and
        // changes nothing. Nothing here dismisses the popup, so it stays open after a choice.
        int id  = v.getId();
        if (id == R.id.rl_size_one) {
            setSize(MyPaintManager.PaintSize.SIZE_ONE);
        } else if (id == R.id.rl_size_two) {
            setSize(MyPaintManager.PaintSize.SIZE_TWO);
        } else if (id == R.id.rl_size_three) {
            setSize(MyPaintManager.PaintSize.SIZE_THREE);
        } else if (id == R.id.rl_size_five) {
            setSize(MyPaintManager.PaintSize.SIZE_FIVE);
        } else if (id == R.id.rl_size_nine) {
            setSize(MyPaintManager.PaintSize.SIZE_NINE);
        } else if (id == R.id.fl_color_red) {
            setColor(MyPaintManager.PaintColor.COLOR_RED);
        } else if (id == R.id.fl_color_orange) {
            setColor(MyPaintManager.PaintColor.COLOR_ORANGE);
        } else if (id == R.id.fl_color_green) {
            setColor(MyPaintManager.PaintColor.COLOR_GREEN);
        } else if (id == R.id.fl_color_yellow) {
            setColor(MyPaintManager.PaintColor.COLOR_YELLOW);
        } else if (id == R.id.fl_color_blue) {
            setColor(MyPaintManager.PaintColor.COLOR_BLUE);
        } else if (id == R.id.fl_color_light_blue) {
            setColor(MyPaintManager.PaintColor.COLOR_LIGHT_BLUE);
        } else if (id == R.id.fl_color_purple) {
            setColor(MyPaintManager.PaintColor.COLOR_PURPLE);
        } else if (id == R.id.fl_color_grey) {
            setColor(MyPaintManager.PaintColor.COLOR_GREY);
        } else if (id == R.id.fl_color_light_grey) {
            setColor(MyPaintManager.PaintColor.COLOR_LIGHT_GREY);
        } else if (id == R.id.fl_color_black) {
            setColor(MyPaintManager.PaintColor.COLOR_BLACK);
        }
    }

    @Override
    public void showAt(View anchorView) {
        // The gravity overload of showAsDropDown exists from API 19 on. Both branches shift the
        // popup so that its right edge lines up with the anchor's right edge, for example x = 720
        // - 400 = 320. The width is measured from the content view, as the window width is wrap content.
        View content = popupWindow.getContentView();
        // Unspecified specs let the content report its natural width before the window has laid it
        // out.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = content.getMeasuredWidth();
        if (Build.VERSION.SDK_INT >= 19) {
            popupWindow.showAsDropDown(anchorView, anchorView.getWidth() - popupWidth, 0, Gravity.TOP | Gravity.START);
        } else {
            popupWindow.showAsDropDown(anchorView, anchorView.getWidth() - popupWidth, 0);
        }
    }

    /**
     * Replaces the listener; passing null stops notifications for later changes.
     */
    public void setChangeListener(PaintChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Implemented by PaletteControlBar, which forwards each change to its drawing view and its
     * indicators.
     */
    interface PaintChangeListener {
        void onColorChanged(MyPaintManager.PaintColor newColor);

        void onSizeChanged(MyPaintManager.PaintSize newSize);
    };
}
