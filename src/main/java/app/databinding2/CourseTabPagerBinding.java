package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

/**
 * Binding for view_course_tab_content_3: a pager, a bottom indicator row and an empty view. It has
 * no bound variables.
 */
public class CourseTabPagerBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * Slots 1 to 3 follow the insertion order here. The constructor casts by these slot numbers,
	 * so reordering ids means updating the casts.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.viewpager, 1);
		sViewsWithIds.put(R.id.indicator_layout, 2);
		// The empty view's id comes from the common library's resources, not this app's R. Both
		// must resolve to the view in the inflated layout.
		sViewsWithIds.put(com.zaltano.acc369common.R.id.ll_empty_view, 3);
	}

	/** 底部标记view */
	public final LinearLayout indicatorLayout;
	/** viewpager */
	public final ViewPager viewpager;
	/** 空视图 */
	public final TextView emptyView;
	private final FrameLayout rootLayout;
	// runtime
	private long mDirtyFlags = -1L;

	public CourseTabPagerBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The count is 4: the root plus three id-mapped views.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes,
				sViewsWithIds);
		this.indicatorLayout = (LinearLayout) bindings[2];
		this.emptyView = (TextView) bindings[3];
		this.rootLayout = (FrameLayout) bindings[0];
		// The root's layout tag is cleared so only setRootTag ties it to this binding.
		this.rootLayout.setTag(null);
		this.viewpager = (ViewPager) bindings[1];
		setRootTag(root);
		// Forces one initial executeBindings pass. With no expressions it only clears the flag.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The only dirty state is "everything", kept in bit 0x1.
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
		// No variables exist in this layout, so all ids are refused.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so field changes never apply here.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// The flags are cleared under the lock so hasPendingBindings reports false once this
			// pass has started.
			mDirtyFlags = 0;
		}
	}

	/**
	 * Inflates the view hierarchy represented by this Binding into the given
	 * <code>root</code>. Any unbound views in the root will not be modified.
	 */
	public static CourseTabPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Inflates the view hierarchy represented by this Binding into the given
	 * <code>root</code>. Any unbound views in the root will not be modified.
	 */
	public static CourseTabPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
		return (CourseTabPagerBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_course_tab_content_3, root, attachToRoot, component);
	}
	/**
	 * Inflates the <code>View</code> hierarchy represented by this Binding. The
	 * view is not attached to a parent and does not have a tag.
	 */
	public static CourseTabPagerBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Inflates the <code>View</code> hierarchy represented by this Binding. The
	 * view is not attached to a parent and does not have a tag.
	 */
	public static CourseTabPagerBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
		return bind(inflater.inflate(R.layout.view_course_tab_content_3, null, false), component);
	}
	/**
	 * Binds the given <code>View</code> to this Binding. The root must be a
	 * <code>View</code> whose tag indicates it is the <code>&lt;layout&gt;</code>
	 * of this binding.
	 */
	public static CourseTabPagerBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Binds the given <code>View</code> to this Binding. The root must be a
	 * <code>View</code> whose tag indicates it is the <code>&lt;layout&gt;</code>
	 * of this binding.
	 */
	public static CourseTabPagerBinding bind(View view, DataBindingComponent component) {
		// The tag check keeps bind from casting slots of a view tree that came from a different
		// layout.
		if (!"layout/view_course_tab_content_3_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new CourseTabPagerBinding(component, view);
	}
}
