/*
 * Binds the fragment_subject_module layout and exposes its ExpandableListView as elvList, while
 * the LinearLayout root stays private. The factories inflate the layout or take a root view, check
 * its tag and construct the binding. The constructor maps two slots, clears the root tag and
 * schedules an empty pass, because the layout has no variables or observables.
 */
package app.databinding2;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.zaltano.acc369school.R;

public class SubjectModuleFragmentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The list has an id and maps to slot 1, while slot 0 is the root, which gives the 2-slot
     * array built by mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.elv_list, 1);
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true right after construction.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ExpandableListView elvList;
    private final android.widget.LinearLayout mboundView0;

    public SubjectModuleFragmentBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        final Object[] bindings = mapBindings(component, root, 2, sIncludes, sViewsWithIds);
        // The cast relies on the id in sViewsWithIds belonging to an ExpandableListView, and it
        // throws ClassCastException otherwise.
        this.elvList = (android.widget.ExpandableListView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root tag is cleared, because the list was found by its id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a pass as pending, and requestRebind schedules it.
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                long dirtyFlags = this.mDirtyFlags;
                // Resetting to zero under the lock is what lets hasPendingBindings report false
                // after a pass.
                this.mDirtyFlags = 0;
        }
    }

    public static SubjectModuleFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SubjectModuleFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SubjectModuleFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_subject_module, root, attachToRoot, bindingComponent);
    }

    public static SubjectModuleFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SubjectModuleFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_subject_module, null, false), bindingComponent);
    }

    public static SubjectModuleFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SubjectModuleFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view that does not carry this layout's tag, including a root already
        // bound, since the constructor set that tag to null.
        if (!"layout/fragment_subject_module_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new SubjectModuleFragmentBinding(bindingComponent, view);
    }
}
