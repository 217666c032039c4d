/*
 * Wraps a focusable PopupWindow around a data-bound layout and fills its recycler_view with the
 * given RAdapterFilter as a vertical list. The constructor inflates getLayoutId, builds the
 * window, then calls initView and setWindowSize, so subclasses customise through those overrides
 * or through the protected fields. The adapter and listener are shared with callers, and
 * getAdapter and getBinding hand them back.
 */
package popupbase;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.ui.adapter.RAdapterFilter;
import com.zaltano.acc369common.ui.base.AdapterPopup;
import com.zaltano.acc369common.ui.base.PopupListener;
import com.zaltano.framework.view.recyclerview.OnRecyclerItemClickListener;

/**
 * Popup list under an anchor: the rows of a RAdapterFilter in the recycler_view of getLayoutId
 * (popup_window_recycler_view by default). A tap marks the row selected, tells the listener and
 * closes the popup; closing tells the listener's onDismiss.
 */
public class BaseRecyclerPopup<VB extends ViewDataBinding> implements AdapterPopup {
    protected Context context;
    protected VB binding;
    protected PopupWindow popupWindow;
    protected RAdapterFilter adapter;
    protected PopupListener listener;

    public BaseRecyclerPopup(Context context, RAdapterFilter raFilter, PopupListener listener) {
        this.context = context;
        this.adapter = raFilter;
        this.listener = listener;
        // This runs inside the constructor, so a subclass's getLayoutId or initView override
        // executes before that subclass's own fields are assigned.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a background drawable lets a tap outside close the
        // window on older Android versions.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is read at dismissal time, so a listener replaced later still gets the
                // call. A null listener is allowed.
                if (BaseRecyclerPopup.this.listener != null) {
                    BaseRecyclerPopup.this.listener.onDismiss();
                }
            }
        });
        initView(binding.getRoot());
        setWindowSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected int getLayoutId() {
        return R.layout.popup_window_recycler_view;
    }

    protected void initView(View v) {
        RecyclerView list = (RecyclerView) v.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new OnRecyclerItemClickListener(list) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // The selection is set before the listener runs, so the listener already sees the
                // new selection.
                adapter.setSelectedPosition(position);
                if (listener != null) {
                    listener.onItemClick(vh, position);
                }
                // Dismissing here makes onDismiss follow every onItemClick.
                popupWindow.dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {
            }
        });
    }

    /**
     * Subclasses can call this after construction to replace the wrap-content size that the
     * constructor sets.
     */
    protected void setWindowSize(int width, int height) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
    }

    public VB getBinding() {
        return binding;
    }

    @Override
    public void show(View anchor) {
        // Shows the window below the anchor, aligned to the anchor's left edge.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public RAdapterFilter getAdapter() {
        return adapter;
    }
}
