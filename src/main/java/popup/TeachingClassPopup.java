/*
 * A subclass with no behaviour of its own. Every argument goes unchanged to the
 * RecyclerPopupWindow constructor.
 */
package popup;

import android.content.Context;

import com.zaltano.acc369common.ui.adapter.RAdapterFilter;
import com.zaltano.acc369common.ui.base.PopupListener;

/**
 * The teaching classes to pick from, full width under the top bar that opens it.
 */
public class TeachingClassPopup extends RecyclerPopupWindow {
    public TeachingClassPopup(Context context, RAdapterFilter raFilter, PopupListener listener) {
        super(context, raFilter, listener);
    }
}
