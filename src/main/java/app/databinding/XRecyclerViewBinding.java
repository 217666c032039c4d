/*
 * Gives typed access to a SwipeRefreshLayout and the XRecyclerView inside the shared list layout.
 * mapBindings fills three slots using the static id table, and the constructor casts them into
 * fields. The view ids resolve through the imported resource class, while the layout id comes from
 * the other one. bind accepts only a root tagged as this layout, and executeBindings only clears
 * the flags.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltano.acc369common.R;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

public class XRecyclerViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps swipe_refresh_layout to slot 1 and recyclerview to slot 2.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero until executeBindings runs; guarded by the instance lock.
     */
    private long mDirtyFlags;
    public final XRecyclerView recyclerView;
    /**
     * Private; callers reach the root through getRoot.
     */
    private final LinearLayout rootLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public XRecyclerViewBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // All bits set, so the binding counts as dirty until executeBindings() clears it.
        this.mDirtyFlags = -1;
        // Three slots: the root at 0 and the two mapped ids.
        Object[] os = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        // The recycler comes from slot 2, which the table gives to the id recyclerview, spelled
        // without an underscore.
        this.recyclerView = (XRecyclerView) os[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) os[1];
        // Stores the binding on the root, and invalidateAll then schedules the first pass.
        setRootTag(view);
        invalidateAll();
    }

    static {
        // Slot numbers must stay in step with the constructor's casts.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasChanges;
            if (this.mDirtyFlags != 0) {
                hasChanges = true;
            } else {
                hasChanges = false;
            }
            return hasChanges;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static XRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static XRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id is taken from the other resource class, not from the imported one.
        return (XRecyclerViewBinding) DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.common_xrecyclerview, root, attachToRoot, bindingComponent);
    }

    public static XRecyclerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static XRecyclerViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the view to bind.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.common_xrecyclerview, null, false), bindingComponent);
    }

    public static XRecyclerViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static XRecyclerViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout is wrapped; any other view causes a RuntimeException.
        if ("layout/common_xrecyclerview_0".equals(view.getTag())) {
            return new XRecyclerViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
