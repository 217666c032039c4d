/*
 * Wraps the toolbar_top layout so that callers can reach its ToolBarTop view through a field. It
 * declares no variables, so binding only clears the dirty flags. The static inflate and bind
 * methods all end in the constructor, which finds the bar by id and schedules one pass.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltano.acc369common.ui.bar.ToolBarTop;
import com.zaltano.acc369school.R;

/**
 * Binding for toolbar_top: a layout holding the ToolBarTop bar; no variables.
 */
public class ToolbarTopBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // toolbar_top is the only mapped id and goes to slot 1; the root takes slot 0.
        sViewsWithIds.put(R.id.toolbar_top, 1);
    }

    // views
    private final LinearLayout rootLayout;
    /**
     * Found by id, so its tag is not cleared; this binding never configures the bar.
     */
    public final ToolBarTop toolBarTop;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ToolbarTopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers the root and the bar; if the view at that id is not a ToolBarTop, the cast
        // throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolBarTop = (ToolBarTop) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit keeps hasPendingBindings true until executeBindings has run once.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Resetting the flags is all the pass does, since nothing is bound to a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ToolbarTopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarTopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ToolbarTopBinding>inflate(inflater, R.layout.toolbar_top, root, attachToRoot, bindingComponent);
    }

    public static ToolbarTopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarTopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes are ignored, then checks the
        // tag through bind.
        return bind(inflater.inflate(R.layout.toolbar_top, null, false), bindingComponent);
    }

    public static ToolbarTopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarTopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from toolbar_top carries this tag; any other view throws.
        if (!"layout/toolbar_top_0".equals(view.getTag())) {
            // The message shows the tag that was found instead.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarTopBinding(bindingComponent, view);
    }
}
