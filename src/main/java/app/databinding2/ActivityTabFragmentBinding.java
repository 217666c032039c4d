/*
 * Gives typed access to the tab host, tab strip and tab content of activity_tab_fragment and binds
 * nothing to them. The tab views are found by id through the table built in the static block; only
 * the root is found by its binding tag. With no variables, invalidateAll sets a single dirty bit
 * and executeBindings only clears it. As a result, hasPendingBindings is true from construction
 * until the first bind and after each later invalidateAll.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentTabHost;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.zaltano.acc369school.R;

/**
 * Binding for activity_tab_fragment: a tab host with its tabs on top and the fragments below them; no
 * variables.
 */
public class ActivityTabFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a view id to its slot in the bindings array; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_host, 1);
        // The tab strip and content frame use the platform ids android.R.id.tabs and
        // android.R.id.tabcontent, which a tab host looks up among its children.
        sViewsWithIds.put(android.R.id.tabs, 2);
        sViewsWithIds.put(android.R.id.tabcontent, 3);
    }

    // views
    private final LinearLayout rootLayout;
    public final FragmentTabHost tabHost;
    public final TabWidget tabs;
    public final FrameLayout tabContent;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ActivityTabFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // No fields are registered for observation, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The three tab views are matched by id, so there is no binding tag on them to clear.
        this.tabHost = (FragmentTabHost) bindings[1];
        this.tabs = (TabWidget) bindings[2];
        this.tabContent = (FrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, since no variable can mark anything dirty.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared but drive no view update, because the layout has no expressions.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityTabFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTabFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityTabFragmentBinding>inflate(inflater, R.layout.activity_tab_fragment, root, attachToRoot, bindingComponent);
    }

    public static ActivityTabFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTabFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and unattached, then checked for its tag in
        // bind.
        return bind(inflater.inflate(R.layout.activity_tab_fragment, null, false), bindingComponent);
    }

    public static ActivityTabFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTabFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_tab_fragment carries this tag; any other view throws.
        if (!"layout/activity_tab_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTabFragmentBinding(bindingComponent, view);
    }
}
