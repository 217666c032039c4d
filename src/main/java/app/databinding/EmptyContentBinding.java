/*
 * Gives typed access to an empty-content layout made of a root LinearLayout and a tip TextView. It
 * has no bindable variables, so a binding pass only clears the pending flag that the constructor's
 * invalidateAll set. Instances come from inflate or from bind, and bind first checks the root
 * view's layout tag.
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

import com.zaltano.acc369common.R;

public class EmptyContentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The tip text is mapped to slot 1 by id; slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_empty_tip, 1);
    }

    // views
    public final TextView emptyTipText;
    public final LinearLayout rootLayout;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public EmptyContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the tip text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.emptyTipText = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is set to null after mapping, while the tip text view keeps its tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit is enough, because there is no per-variable state to track.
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
        // Every variable id is rejected, because this layout declares none.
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
            // Clearing the flags is the whole pass, and it turns hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static EmptyContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.empty_content, root, attachToRoot, bindingComponent);
    }

    public static EmptyContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then wraps the view through bind, which
        // checks the tag.
        return bind(inflater.inflate(R.layout.empty_content, null, false), bindingComponent);
    }

    public static EmptyContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag string, including a null tag, causes a
        // RuntimeException that shows the tag.
        if (!"layout/empty_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EmptyContentBinding(bindingComponent, view);
    }
}
