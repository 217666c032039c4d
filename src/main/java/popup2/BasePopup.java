/*
 * Abstract base that inflates a data-binding layout chosen by getLayoutId with the application
 * context, puts its root in a full-width, wrap-height focusable PopupWindow with a
 * half-transparent background, and forwards dismissal to the given listener. The constructor order
 * is fixed: inflate, store the listener, setupPopup, then initView.
 */
package popup2;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.SchoolApplication;
import com.zaltano.framework.util.DrawableUtils;

/**
 * Help to quickly create a popup-window
 */
public abstract class BasePopup<VB extends ViewDataBinding> {
    protected PopupWindow popupWindow;
    protected VB binding;
    protected PopupWindow.OnDismissListener dismissListener;

    public BasePopup(PopupWindow.OnDismissListener dismissListener){
        // getLayoutId and initView run inside this constructor, before a subclass constructor body
        // runs, so they must not rely on subclass fields set there.
        binding = DataBindingUtil.inflate(LayoutInflater.from(SchoolApplication.getAppContext()), getLayoutId(), null, false);
        this.dismissListener = dismissListener;
        setupPopup();
        initView();
    }

    protected abstract int getLayoutId();

    protected void setupPopup(){
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.YsPopupWindowAnim);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(DrawableUtils.getDrawable(com.zaltano.acc369common.R.color.transparent_half));
        // This reads dismissListener, which is why the constructor stores it before calling
        // setupPopup; a null listener means nothing is notified.
        popupWindow.setOnDismissListener(dismissListener);
    }

    protected abstract void initView();

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
