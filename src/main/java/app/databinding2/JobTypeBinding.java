/*
 * Binds a layout whose only view is its FrameLayout root, with no variables and no observed
 * fields. Construction captures the root, clears its tag and runs the usual invalidate-and-rebind
 * cycle, in which executeBindings only clears the flags.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltano.acc369school.R;

public class JobTypeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are matched by id; the root is found by its tag.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    public final FrameLayout frameLayout;

    public JobTypeBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0 );
        // One slot is mapped, and its only entry, index 0, is the root FrameLayout.
        this.frameLayout = (FrameLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x1 only makes hasPendingBindings true until the next pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable slots, no change can be reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static JobTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static JobTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_job_type, root, attachToRoot, bindingComponent);
    }
    public static JobTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static JobTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.activity_job_type, null, false), bindingComponent);
    }
    public static JobTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static JobTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout fails this check and throws.
        if (!"layout/activity_job_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobTypeBinding(bindingComponent, view);
    }
}
