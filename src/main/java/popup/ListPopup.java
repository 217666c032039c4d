/*
 * Uses BaseRecyclerPopup as it is, with the popup_window_recycler_view binding type, so it wraps
 * its content and drops down below the anchor.
 */
package popup;

import android.content.Context;

import app.databinding.PopupWindowRecyclerViewBinding;

import popupbase.BaseRecyclerPopup;

import com.zaltano.acc369common.ui.adapter.RAdapterFilter;
import com.zaltano.acc369common.ui.base.PopupListener;

/**
 * Small menu list shown under the view that opened it, e.g. the "删除" menu of a row.
 */
public class ListPopup extends BaseRecyclerPopup<PopupWindowRecyclerViewBinding> {
    public ListPopup(Context context, RAdapterFilter raFilter, PopupListener listener) {
        super(context, raFilter, listener);
    }
}
