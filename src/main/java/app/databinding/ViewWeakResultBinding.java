/*
 * Fetches the title TextView and the RecyclerView of the weak-point panel from an inflated root
 * once, keeping them as public fields. mapBindings uses the static id table to put each view in a
 * slot, the constructor casts the slots and requests one pass. That pass only clears the dirty
 * bit, because no variables exist. The inflate overloads lead either to DataBindingUtil or to
 * bind, which checks the root's tag first.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;

/**
 * Binding for view_weak_result: the title and list of weak knowledge points; no variables.
 */
public class ViewWeakResultBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_weak_title, 1);
        // The root fills slot 0, so tv_weak_title and recycler_view take 1 and 2, and mapBindings
        // gets a size of 3.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    // views
    private final LinearLayout rootLayout;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ViewWeakResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout marker from the root, so calling bind again on this view throws.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        // This is the support-library RecyclerView, so a layout using another RecyclerView class
        // fails this cast.
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 replaces the -1L initial value; no other bits exist because
            // nothing is bound.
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
        // No observable fields are registered, so nothing outside can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ViewWeakResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewWeakResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates view_weak_result into root, attaching it only when attachToRoot is true, and
        // returns the binding DataBindingUtil builds with the given component.
        return DataBindingUtil.<ViewWeakResultBinding>inflate(inflater, R.layout.view_weak_result, root, attachToRoot, bindingComponent);
    }

    public static ViewWeakResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewWeakResultBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_weak_result, null, false), bindingComponent);
    }

    public static ViewWeakResultBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewWeakResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from view_weak_result carries this tag; any other view throws.
        if (!"layout/view_weak_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewWeakResultBinding(bindingComponent, view);
    }
}
