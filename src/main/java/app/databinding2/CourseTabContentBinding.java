package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.ProgressWebView;

/**
 * Binding for view_course_tab_content_2. It exposes only the web view and has no variables, so
 * there is nothing to bind after inflation.
 */
public class CourseTabContentBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the bindings array that mapBindings fills. Slot 0 is always
	 * the root.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.wv_content, 1);
	}

	/** web 内容视图 */
	public final ProgressWebView wvContent;
	private final LinearLayout rootLayout;
	// runtime
	private long mDirtyFlags = -1L;

	public CourseTabContentBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The count is 2: the root in slot 0 plus the one id-mapped view in slot 1. It must grow
		// if an id is added above.
		final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes,
				sViewsWithIds);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clearing the root's layout tag means the later setRootTag call is what links this view
		// back to the binding.
		this.rootLayout.setTag(null);
		this.wvContent = (ProgressWebView) bindings[1];
		setRootTag(root);
		// Marks everything dirty so the first frame runs executeBindings once, even though it has
		// no work to do.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// A single bit is enough because nothing but a full invalidation can make this binding
			// dirty.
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
		// The layout declares no variables, so every id is rejected.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so no change ever marks the binding dirty.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// The flags are read and cleared under the same lock that invalidateAll writes under.
			// A concurrent invalidation is then either handled now or left pending, never lost.
			mDirtyFlags = 0;
		}
	}

	/**
	 * Inflates the view hierarchy represented by this Binding into the given
	 * <code>root</code>. Any unbound views in the root will not be modified.
	 */
	public static CourseTabContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Inflates the view hierarchy represented by this Binding into the given
	 * <code>root</code>. Any unbound views in the root will not be modified.
	 */
	public static CourseTabContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
		return (CourseTabContentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_course_tab_content_2, root, attachToRoot, component);
	}
	/**
	 * Inflates the <code>View</code> hierarchy represented by this Binding. The
	 * view is not attached to a parent and does not have a tag.
	 */
	public static CourseTabContentBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Inflates the <code>View</code> hierarchy represented by this Binding. The
	 * view is not attached to a parent and does not have a tag.
	 */
	public static CourseTabContentBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
		return bind(inflater.inflate(R.layout.view_course_tab_content_2, null, false), component);
	}
	/**
	 * Binds the given <code>View</code> to this Binding. The root must be a
	 * <code>View</code> whose tag indicates it is the <code>&lt;layout&gt;</code>
	 * of this binding.
	 */
	public static CourseTabContentBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Binds the given <code>View</code> to this Binding. The root must be a
	 * <code>View</code> whose tag indicates it is the <code>&lt;layout&gt;</code>
	 * of this binding.
	 */
	public static CourseTabContentBinding bind(View view, DataBindingComponent component) {
		// Only views inflated from this exact layout carry this tag. Any other view, or one whose
		// tag was cleared, throws instead of producing a binding with wrong casts.
		if (!"layout/view_course_tab_content_2_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new CourseTabContentBinding(component, view);
	}
}
