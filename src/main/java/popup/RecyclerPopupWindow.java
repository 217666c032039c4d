/*
 * A recycler-list popup that spans its parent's width, takes its content's height and hides the
 * triangle view of its layout.
 */
package popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.PopupWindowRecyclerViewMatchParentBinding;

import popupbase.BaseRecyclerPopup;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.ui.adapter.RAdapterFilter;
import com.zaltano.acc369common.ui.base.PopupListener;

public class RecyclerPopupWindow extends BaseRecyclerPopup<PopupWindowRecyclerViewMatchParentBinding> {
    public RecyclerPopupWindow(Context context, RAdapterFilter raFilter, PopupListener listener) {
        super(context, raFilter, listener);
    }

    @Override
    protected void initView(View v) {
        // The triangle is hidden only after the base setup in super.initView has run.
        super.initView(v);
        getBinding().triangleView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_window_recycler_view_match_parent;
    }

    @Override
    protected void setWindowSize(int width, int height) {
        // The width and height arguments are not used, so these fixed sizes apply on every call.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
