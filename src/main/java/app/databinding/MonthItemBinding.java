/*
 * Turns an inflated view_item_month row into a binding with a typed handle to its month TextView.
 * Callers reach it through inflate or bind; bind rejects any root without the layout's tag, and
 * the constructor maps the two views and schedules one pass. Having no variables, the binding
 * never writes to its views, and each pass only clears the dirty flag, so the text stays whatever
 * the caller last set on monthText.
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
import android.widget.TextView;

import com.zaltano.acc369school.R;

/**
 * Binding for view_item_month: the month header between list rows; the adapters set its text.
 */
public class MonthItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_month is mapped to slot 1 and the root fills slot 0; the slot numbers must match the
     * casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_month, 1);
    }

    // views
    private final LinearLayout rootLayout;
    public final TextView monthText;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public MonthItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, one more than the highest mapped slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, so running bind a second time on this root fails the
        // tag check.
        this.rootLayout.setTag(null);
        this.monthText = (TextView) bindings[1];
        setRootTag(root);
        // Called last, after every final view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the layout has no variables that would need bits of their
            // own.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until executeBindings resets the flags to 0.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a request made during the pass leaves a
            // bit set for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static MonthItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MonthItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Binds through DataBindingUtil with the parent, so root can supply layout params;
        // attachToRoot decides whether the row is also added to root.
        return DataBindingUtil.<MonthItemBinding>inflate(inflater, R.layout.view_item_month, root, attachToRoot, bindingComponent);
    }

    public static MonthItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MonthItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent; the caller attaches the row.
        return bind(inflater.inflate(R.layout.view_item_month, null, false), bindingComponent);
    }

    public static MonthItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MonthItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from view_item_month carries this tag; any other view throws.
        if (!"layout/view_item_month_0".equals(view.getTag())) {
            // Thrown for any root that lacks the view_item_month tag, a null tag included.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MonthItemBinding(bindingComponent, view);
    }
}
