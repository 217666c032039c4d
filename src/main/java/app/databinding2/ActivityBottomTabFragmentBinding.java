/*
 * Wraps the inflated bottom-tab layout and exposes its tab host, tab widget and tab content frame
 * as fields. A static inflate or bind method builds the instance, and the constructor resolves the
 * views through mapBindings. The layout declares no variables, so no method here changes a view.
 * executeBindings only clears the pending flag that hasPendingBindings reports.
 */
package app.databinding2;

import com.zaltano.acc369school.R;

public class ActivityBottomTabFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array from mapBindings: tab_host to 1, the platform tabcontent
     * id to 2 and the platform tabs id to 3. Slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_host, 1);
        sViewsWithIds.put(android.R.id.tabcontent, 2);
        sViewsWithIds.put(android.R.id.tabs, 3);
    }
    // views
    private final android.widget.RelativeLayout root;public final android.widget.FrameLayout tabContent;public final android.support.v4.app.FragmentTabHost tabHost;public final android.widget.TabWidget tabs;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public ActivityBottomTabFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Four slots, 0 to 3, match the highest index registered in sViewsWithIds plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tabContent = (android.widget.FrameLayout) bindings[2];
        this.tabHost = (android.support.v4.app.FragmentTabHost) bindings[1];
        this.tabs = (android.widget.TabWidget) bindings[3];
        // Stores this binding on the root view, after mapBindings has located it and its tag has
        // been cleared.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Sets the single bit under the lock; requestRebind then schedules executeBindings.
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * This layout has no variables, so every id is rejected by returning false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock. Nothing else needs applying, so
        // hasPendingBindings returns false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityBottomTabFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBottomTabFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityBottomTabFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_bottom_tab_fragment, root, attachToRoot, bindingComponent);
    }
    public static ActivityBottomTabFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBottomTabFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then passes the new root through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.activity_bottom_tab_fragment, null, false), bindingComponent);
    }
    public static ActivityBottomTabFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBottomTabFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this exact layout tag. Any other tag, including null, throws
        // RuntimeException before a binding is built.
        if (!"layout/activity_bottom_tab_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBottomTabFragmentBinding(bindingComponent, view);
    }
}
