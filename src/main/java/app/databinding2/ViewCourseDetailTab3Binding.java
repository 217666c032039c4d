/*
 * Exposes a ViewPager and an indicator LinearLayout from the view_course_detail_tab_3 layout and
 * binds no data. The constructor maps three slots: the root at 0, then the pager at 1 and the
 * indicator at 2, both from the ID table. invalidateAll sets the one dirty bit and schedules a
 * pass; executeBindings only clears that bit, so hasPendingBindings becomes false after the pass.
 * The static inflate and bind methods create instances, and bind checks the root tag.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltano.acc369school.R;

public class ViewCourseDetailTab3Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps viewpager to slot 1 and indicator_layout to slot 2.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout llIndicator;
    private long mDirtyFlags;
    /**
     * Kept private because only the root needs its tag cleared here.
     */
    private final LinearLayout llRoot;
    public final ViewPager viewPager;

    public ViewCourseDetailTab3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: the tagged root plus the two views found by ID.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llIndicator = (LinearLayout) bindings[2];
        this.llRoot = (LinearLayout) bindings[0];
        // Only the root carries a binding tag, so it is the only one reset.
        this.llRoot.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit in use, the full refresh.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions; resetting the flags is the whole pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ViewCourseDetailTab3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCourseDetailTab3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewCourseDetailTab3Binding) DataBindingUtil.inflate(inflater, R.layout.view_course_detail_tab_3, root, attachToRoot, bindingComponent);
    }

    public static ViewCourseDetailTab3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCourseDetailTab3Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.view_course_detail_tab_3, null, false), bindingComponent);
    }

    public static ViewCourseDetailTab3Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCourseDetailTab3Binding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the actual tag when the root is not from this layout.
        if ("layout/view_course_detail_tab_3_0".equals(view.getTag())) {
            return new ViewCourseDetailTab3Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.indicator_layout, 2);
    }
}
