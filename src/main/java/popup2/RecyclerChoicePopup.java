/*
 * Shows a text choice list in a vertical RecyclerView inside a popup built on BasePopupWindow. It
 * uses the inherited context, binding, dismissListener and popupWindow fields. A tap stores the
 * selected position on the RAdapterFilter, notifies the PopupListener and closes the window. Every
 * dismissal forwards onDismiss when a listener is set.
 */
package popup2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import com.zaltano.acc369common.ui.adapter.RAdapterFilter;
import com.zaltano.acc369common.ui.base.BasePopupWindow;
import com.zaltano.acc369common.ui.base.PopupListener;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.recyclerview.OnRecyclerItemClickListener;

/**
 * 选择popup, 用于文本的列表<br/>
 * 
 * Hold a item click listener and an RecyclerView
 */
public class RecyclerChoicePopup extends BasePopupWindow{

	public final static String TAG = "MenuPopup";

	private PopupListener listener;
	private boolean leftAligned;
	private RAdapterFilter adapter;

	public RecyclerChoicePopup(Context context, RAdapterFilter adapter, PopupListener listener) {
		// Defaults leftAligned to false, so the popup_window_choice layout is used.
		this(context, adapter, listener, false);
	}

	/**
	 * @param leftAligned when true, the left aligned layout is used
	 */
	public RecyclerChoicePopup(Context context, RAdapterFilter adapter, PopupListener listener, boolean leftAligned) {
		// These fields are assigned before inflating because getLayoutId reads leftAligned, and
		// the click handler built in initView reads adapter and listener.
		this.adapter = adapter;
		this.listener = listener;
		this.leftAligned = leftAligned;
		this.context = context;

		binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
		dismissListener = new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (RecyclerChoicePopup.this.listener != null){
					RecyclerChoicePopup.this.listener.onDismiss();
				}
			}
		};
		setupPopup();
		// Runs after setupPopup, so the popupWindow read by the click handler is already set.
		initView(binding.getRoot());
	}

	@Override
	protected int getLayoutId() {
		return leftAligned? R.layout.popup_window_choice_left : R.layout.popup_window_choice;
	}

	@Override
	protected void initView(View contentView) {
		RecyclerView list = (RecyclerView) contentView.findViewById(R.id.rv_choices);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		list.setLayoutManager(linearLayoutManager);
		list.setAdapter(adapter);
		list.addOnItemTouchListener(new OnRecyclerItemClickListener(list) {
			@Override
			public void onItemClick(RecyclerView.ViewHolder vh, int position) {
				// The selection is stored on the adapter before the listener is called and before
				// the window closes.
				adapter.setSelectedPosition(position);
				if (listener != null) {
					listener.onItemClick(vh, position);
				}
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}

			// Long presses are ignored.
			@Override
			public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {

			}
		});
		contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_fast));
	}


	@Override
	public BaseAdapter getAdapter() { return null; }

	@Override
	protected void setSize(int width, int height) {
		// Ignores the requested size, so this popup is always sized to its content.
		super.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
