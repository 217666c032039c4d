/*
 * Wraps an inflated view_empty layout and gives callers typed handles to its picture and its text.
 * Every static factory ends in bind(View, DataBindingComponent), which checks the root tag and
 * then runs the constructor; the constructor maps the views and calls invalidateAll. The dirty
 * flags are the only mutable state, and with no variables a binding pass only clears them, so the
 * views keep whatever text or image the caller puts on them.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;

/**
 * Binding for view_empty: the empty-list picture and text (tv_empty, which adapters look up); no variables.
 */
public class EmptyViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to its slot in the array that mapBindings returns; slot 0 is always
     * the root, so iv_empty takes slot 1 and tv_empty takes slot 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
    }

    // views
    private final LinearLayout rootLayout;
    public final ImageView emptyImage;
    public final TextView emptyText;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public EmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 3 must be one more than the highest slot in sViewsWithIds, because the casts
        // below read slots 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the root is mapped; setRootTag then
        // ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.emptyImage = (ImageView) bindings[1];
        this.emptyText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-set start value with one bit, which still keeps hasPendingBindings
            // true until executeBindings runs.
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
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock that invalidateAll uses, so an
        // invalidation arriving during a pass stays set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EmptyViewBinding>inflate(inflater, R.layout.view_empty, root, attachToRoot, bindingComponent);
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the view to a parent
        // itself; the result still passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.view_empty, null, false), bindingComponent);
    }

    public static EmptyViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from view_empty carries this tag; any other view throws.
        if (!"layout/view_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EmptyViewBinding(bindingComponent, view);
    }
}
