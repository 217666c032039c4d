/*
 * Gives typed access to a simple list popup's root layout, recycler view, divider line and holder
 * view. It declares no bindable variables, so the binding pass only resets the pending flag that
 * construction or invalidateAll sets. Instances come from inflate, which inflates the layout and
 * then binds it, or from bind directly, which rejects a root view whose layout tag is wrong.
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
import android.widget.RelativeLayout;

import com.zaltano.acc369common.R;

public class PopupSimpleListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 hold the list, the line and the holder views, which the constructor reads back
     * by the same indexes; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_list, 1);
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.view_holder, 3);
    }

    // views
    public final View holderView;
    public final View lineView;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public PopupSimpleListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 4 is the slot count: the root and the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root has its tag set to null after mapping, while the three id-mapped views keep
        // whatever tag they have.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.holderView = (View) bindings[3];
        this.lineView = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one bit that hasPendingBindings checks, so the next frame's pass clears it.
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
        // Returns false for every id, because this layout has no variables to accept.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The pass only zeroes the flags, which makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static PopupSimpleListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PopupSimpleListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.popup_simple_list, root, attachToRoot, bindingComponent);
    }

    public static PopupSimpleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PopupSimpleListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then sends the view through bind for the
        // tag check.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.popup_simple_list, null, false), bindingComponent);
    }

    public static PopupSimpleListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopupSimpleListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from a different layout, or one with no tag, makes bind throw a RuntimeException
        // that shows the tag it found.
        if (!"layout/popup_simple_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupSimpleListBinding(bindingComponent, view);
    }
}
