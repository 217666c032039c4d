package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.ProgressWebView;

/**
 * Binding for view_course_tab_content_webview: name, date, price, buy and subject labels plus a
 * web view. No values are bound automatically; callers fill the public views themselves.
 */
public class CourseTabWebviewBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * Slots 1 to 10 follow this insertion order, and each constructor cast reads a fixed slot.
	 * Adding or moving an id shifts the casts.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.btn, 1);
		sViewsWithIds.put(R.id.tv_name, 2);
		sViewsWithIds.put(R.id.tv_date, 3);
		sViewsWithIds.put(R.id.tv_free, 4);
		sViewsWithIds.put(R.id.price_layout, 5);
		sViewsWithIds.put(R.id.ic_price, 6);
		sViewsWithIds.put(R.id.tv_price, 7);
		// tv_buy is resolved from the common library's R, unlike the other ids.
		sViewsWithIds.put(com.zaltano.acc369common.R.id.tv_buy, 8);
		sViewsWithIds.put(R.id.tv_subject, 9);
		sViewsWithIds.put(R.id.wv_content, 10);
	}

	public final LinearLayout btn;
	public final TextView tvDate;
	public final TextView tvPrice;
	/** 价格布局 */
	public final LinearLayout priceLayout;
	public final TextView tvName;
	public final TextView tvSubject;
	public final TextView tvBuy;
	/** web 内容视图 */
	public final ProgressWebView wvContent;
	public final TextView tvFree;
	public final TextView tvPriceText;
	private final LinearLayout rootLayout;
	// runtime
	private long mDirtyFlags = -1L;

	public CourseTabWebviewBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The count is 11: the root plus ten mapped views.
		final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes,
				sViewsWithIds);
		this.btn = (LinearLayout) bindings[1];
		this.tvDate = (TextView) bindings[3];
		// tvPrice and tvPriceText both hold the tv_price label (slot 7); no field holds slot 6 (ic_price).
		this.tvPrice = (TextView) bindings[7];
		this.priceLayout = (LinearLayout) bindings[5];
		this.tvName = (TextView) bindings[2];
		this.tvSubject = (TextView) bindings[9];
		this.tvBuy = (TextView) bindings[8];
		this.wvContent = (ProgressWebView) bindings[10];
		this.tvFree = (TextView) bindings[4];
		this.tvPriceText = (TextView) bindings[7];
		this.rootLayout = (LinearLayout) bindings[0];
		// Clearing the root tag lets setRootTag be the only link from view to binding.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// One initial pass. There are no expressions, so it only resets the flag.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Only the full-invalidate bit exists.
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variables are declared, so every variable id returns false.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Resetting the flags inside the lock keeps hasPendingBindings consistent with this
			// pass.
			mDirtyFlags = 0;
		}
	}

	/**
	 * Inflates the view hierarchy represented by this Binding into the given
	 * <code>root</code>. Any unbound views in the root will not be modified.
	 */
	public static CourseTabWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Inflates the view hierarchy represented by this Binding into the given
	 * <code>root</code>. Any unbound views in the root will not be modified.
	 */
	public static CourseTabWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
		return (CourseTabWebviewBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_course_tab_content_webview, root, attachToRoot, component);
	}
	/**
	 * Inflates the <code>View</code> hierarchy represented by this Binding. The
	 * view is not attached to a parent and does not have a tag.
	 */
	public static CourseTabWebviewBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Inflates the <code>View</code> hierarchy represented by this Binding. The
	 * view is not attached to a parent and does not have a tag.
	 */
	public static CourseTabWebviewBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
		return bind(inflater.inflate(R.layout.view_course_tab_content_webview, null, false), component);
	}
	/**
	 * Binds the given <code>View</code> to this Binding. The root must be a
	 * <code>View</code> whose tag indicates it is the <code>&lt;layout&gt;</code>
	 * of this binding.
	 */
	public static CourseTabWebviewBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Binds the given <code>View</code> to this Binding. The root must be a
	 * <code>View</code> whose tag indicates it is the <code>&lt;layout&gt;</code>
	 * of this binding.
	 */
	public static CourseTabWebviewBinding bind(View view, DataBindingComponent component) {
		// Only this layout's tag is accepted. Anything else throws before any cast.
		if (!"layout/view_course_tab_content_webview_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new CourseTabWebviewBinding(component, view);
	}
}
