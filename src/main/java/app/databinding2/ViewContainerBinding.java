/*
 * Wraps the view_container layout, whose only mapped view is a FrameLayout at the root, and binds
 * no data. With no ID table and a single slot, mapBindings returns just the root, and that root
 * becomes flContainer. The dirty-flag cycle still runs: invalidateAll sets bit 1, the scheduled
 * executeBindings clears it, and setVariable refuses every id. inflate and bind build instances,
 * and bind checks the root tag.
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

public class ViewContainerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by ID; only the tagged root is mapped.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final FrameLayout flContainer;
    private long mDirtyFlags;

    public ViewContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slot 0 is the root itself, so flContainer is the view passed in as root.
        this.flContainer = (FrameLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        // Clears the binding tag so the container's tag is free after mapping.
        this.flContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the full refresh.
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
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; clearing the flags makes hasPendingBindings return false after this
            // pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ViewContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewContainerBinding) DataBindingUtil.inflate(inflater, R.layout.view_container, root, attachToRoot, bindingComponent);
    }

    public static ViewContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewContainerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds through the tag check below.
        return bind(inflater.inflate(R.layout.view_container, null, false), bindingComponent);
    }

    public static ViewContainerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewContainerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this exact tag, for example one inflated from another layout, makes bind
        // throw.
        if ("layout/view_container_0".equals(view.getTag())) {
            return new ViewContainerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
