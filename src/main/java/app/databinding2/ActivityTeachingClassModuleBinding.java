/*
 * Gives typed access to the recycler view in activity_teaching_class_module, with no bound
 * expressions or variables. The constructor maps the tagged root and the id-mapped recycler view.
 * It then calls invalidateAll, which sets the single dirty bit and requests a rebind that
 * executeBindings only clears. Callers obtain an instance through inflate or bind, and both paths
 * check the root's layout tag before construction.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltano.acc369school.R;

/**
 * Binding for activity_teaching_class_module: the grid of a class's modules; no variables.
 */
public class ActivityTeachingClassModuleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // recycler_view goes to slot 1 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    // views
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ActivityTeachingClassModuleBinding(DataBindingComponent bindingComponent, View root) {
        // No fields are registered for observation, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Two slots: the root and the recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The recycler view is matched by id, so there is no binding tag on it to clear.
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x1 is enough for hasPendingBindings to report true until the next
            // executeBindings.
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
        // Reading and clearing the bits under the lock keeps hasPendingBindings in step with the
        // bind that just ran.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityTeachingClassModuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeachingClassModuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityTeachingClassModuleBinding>inflate(inflater, R.layout.activity_teaching_class_module, root, attachToRoot, bindingComponent);
    }

    public static ActivityTeachingClassModuleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeachingClassModuleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and unattached, then checked for its tag in
        // bind.
        return bind(inflater.inflate(R.layout.activity_teaching_class_module, null, false), bindingComponent);
    }

    public static ActivityTeachingClassModuleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeachingClassModuleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_teaching_class_module carries this tag; any other view throws.
        if (!"layout/activity_teaching_class_module_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTeachingClassModuleBinding(bindingComponent, view);
    }
}
