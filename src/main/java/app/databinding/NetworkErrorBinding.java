/*
 * Binds the network-error layout, whose root LinearLayout is the only view it keeps, and has no
 * variables to bind. Every static inflate and bind path ends in the constructor. The constructor
 * looks up the root, links the binding to it and marks it dirty. executeBindings then only clears
 * that flag, since there is nothing to write to any view.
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

import com.zaltano.acc369common.R;

public class NetworkErrorBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    /**
     * Starts with every bit set so hasPendingBindings is true before the first pass; invalidateAll
     * narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1L;

    public NetworkErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the tag the lookup read from the root; setRootTag then links this binding to the
        // root view.
        this.rootLayout.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports false to the caller.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Taking and clearing the flag under the lock is what makes hasPendingBindings return
            // false after a pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public static NetworkErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NetworkErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (NetworkErrorBinding)DataBindingUtil.inflate(inflater, R.layout.binding_view_network_error, root, attachToRoot, bindingComponent);
    }

    public static NetworkErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NetworkErrorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then hands the root to bind, which
        // checks its tag.
        return bind(inflater.inflate(R.layout.binding_view_network_error, (ViewGroup)null, false), bindingComponent);
    }

    public static NetworkErrorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NetworkErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view, or one with no
        // tag, throws with the tag it had.
        if(!"layout/binding_view_network_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new NetworkErrorBinding(bindingComponent, view);
        }
    }
}
