/*
 * Holds typed references to the view_toolbar layout: a private LinearLayout root and the
 * ToolBarTop found by the id toolbar_top. The binding carries no variables, so passes only clear
 * dirtyFlags and callers configure the toolbar field directly. Inflation goes through
 * DataBindingUtil or through bind, which checks the root's layout tag first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltano.acc369common.R;

public class ToolbarBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The root takes slot 0, so the toolbar gets slot 1 and the array needs two slots.
        sViewsWithIds.put(R.id.toolbar_top, 1);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final com.zaltano.acc369common.ui.bar.ToolBarTop toolbar;

    public ToolbarBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The layout tag is cleared once the view is mapped; setRootTag then ties the root view to
        // this binding.
        this.rootLayout.setTag(null);
        this.toolbar = (com.zaltano.acc369common.ui.bar.ToolBarTop) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A nonzero value means a pass is pending; invalidateAll sets bit 0x1, the only bit used.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is rejected, because no value is bound in this layout.
        return false ;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock, which ends the pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                         android.databinding.DataBindingComponent bindingComponent) {
        return (ToolbarBinding)android.databinding.DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.view_toolbar, root, attachToRoot, bindingComponent);
    }
    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.view_toolbar, null, false), bindingComponent);
    }
    public static ToolbarBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag "layout/view_toolbar_0" raises a RuntimeException that names the
        // tag found.
        if (!"layout/view_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }
}
