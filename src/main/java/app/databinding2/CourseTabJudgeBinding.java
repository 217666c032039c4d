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

/**
 * Binding for view_course_tab_content_4: a clickable row, a count label and a content container.
 * It has no variables.
 */
public class CourseTabJudgeBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * The insertion order gives btn_judge slot 1, count slot 2 and content_view slot 3. The
	 * constructor casts rely on this.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.btn_judge, 1);
		sViewsWithIds.put(R.id.count, 2);
		sViewsWithIds.put(R.id.content_view, 3);
	}

	/** 内容填充视图 */
	public final LinearLayout contentView;
	/** 判断数量 */
	public final TextView count;
	/** 跳转判断 */
	public final LinearLayout btnJudge;
	private final LinearLayout rootLayout;
	// runtime
	private long mDirtyFlags = -1L;

	public CourseTabJudgeBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The count is 4: the root plus the three mapped views.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes,
				sViewsWithIds);
		this.btnJudge = (LinearLayout) bindings[1];
		this.contentView = (LinearLayout) bindings[3];
		this.count = (TextView) bindings[2];
		this.rootLayout = (LinearLayout) bindings[0];
		// The root tag is dropped before setRootTag so the view is recognised only as this
		// binding's root.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Schedules the first pass. hasPendingBindings stays true until it runs.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 0x1 is the sole flag, meaning a full rebind.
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
		// The layout has no variables to set.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observables are registered, so nothing is ever reported changed.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Swapping the flags to zero under the lock pairs with invalidateAll writing them
			// under the same lock.
			mDirtyFlags = 0;
		}
	}

	/**
	 * Inflates the view hierarchy represented by this Binding into the given
	 * <code>root</code>. Any unbound views in the root will not be modified.
	 */
	public static CourseTabJudgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Inflates the view hierarchy represented by this Binding into the given
	 * <code>root</code>. Any unbound views in the root will not be modified.
	 */
	public static CourseTabJudgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
		return (CourseTabJudgeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_course_tab_content_4, root, attachToRoot, component);
	}
	/**
	 * Inflates the <code>View</code> hierarchy represented by this Binding. The
	 * view is not attached to a parent and does not have a tag.
	 */
	public static CourseTabJudgeBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Inflates the <code>View</code> hierarchy represented by this Binding. The
	 * view is not attached to a parent and does not have a tag.
	 */
	public static CourseTabJudgeBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
		return bind(inflater.inflate(R.layout.view_course_tab_content_4, null, false), component);
	}
	/**
	 * Binds the given <code>View</code> to this Binding. The root must be a
	 * <code>View</code> whose tag indicates it is the <code>&lt;layout&gt;</code>
	 * of this binding.
	 */
	public static CourseTabJudgeBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Binds the given <code>View</code> to this Binding. The root must be a
	 * <code>View</code> whose tag indicates it is the <code>&lt;layout&gt;</code>
	 * of this binding.
	 */
	public static CourseTabJudgeBinding bind(View view, DataBindingComponent component) {
		// A wrong or missing tag throws, because the slot casts would otherwise hit views of
		// another layout.
		if (!"layout/view_course_tab_content_4_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new CourseTabJudgeBinding(component, view);
	}
}
