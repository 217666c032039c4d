/*
 * Gives typed access to the swipe-refresh container and the recycler view of
 * activity_teaching_class_module_new, binding no values to them. Both views are located by id
 * through the static table, while the root is located by its binding tag. invalidateAll sets one
 * dirty bit and requests a rebind, and executeBindings only clears that bit. So, apart from tag
 * validation in bind, the binding does nothing beyond holding the view references.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltano.acc369school.R;

/**
 * Binding for activity_teaching_class_module_new: the refreshable list of a class's modules and news; no
 * variables.
 */
public class ActivityTeachingClassModuleNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The swipe-refresh container takes slot 1 and the recycler view slot 2; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    // views
    private final LinearLayout rootLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ActivityTeachingClassModuleNewBinding(DataBindingComponent bindingComponent, View root) {
        // No fields are registered for observation, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both children are matched by id, so neither has a binding tag to clear.
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, since no variable can mark anything dirty.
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

    public static ActivityTeachingClassModuleNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeachingClassModuleNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot false and a non-null root, that parent supplies the root's layout
        // params without the view being added to it.
        return DataBindingUtil.<ActivityTeachingClassModuleNewBinding>inflate(inflater, R.layout.activity_teaching_class_module_new, root, attachToRoot, bindingComponent);
    }

    public static ActivityTeachingClassModuleNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeachingClassModuleNewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and unattached, then checked for its tag in
        // bind.
        return bind(inflater.inflate(R.layout.activity_teaching_class_module_new, null, false), bindingComponent);
    }

    public static ActivityTeachingClassModuleNewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeachingClassModuleNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_teaching_class_module_new carries this tag; any other view throws.
        if (!"layout/activity_teaching_class_module_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTeachingClassModuleNewBinding(bindingComponent, view);
    }
}
