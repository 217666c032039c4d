/*
 * Binds view_image, whose root is itself the ImageView, and exposes that root as imageView. The
 * factories inflate the layout or take an existing root, bind checks its tag, and the constructor
 * maps the single view and schedules a pass that, with no variables, only clears the dirty flags.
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

import com.zaltano.acc369common.R;

/**
 * Binding for view_image: the layout is a single picture; no variables.
 */
public class ImageViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view needs to be mapped by id; the only view is the root, which is found
     * through its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final ImageView imageView;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ImageViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, which is both the root and the ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[0];
        // imageView is the root, so this clears the tag that bind checked; calling bind again on
        // the same view therefore throws.
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial all-set value with a single bit; any non-zero value keeps
            // hasPendingBindings true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Synchronised with invalidateAll and executeBindings, so a reader never sees a
            // half-updated flag.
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
            // Takes the flags and resets them while holding the lock; since there is nothing to
            // bind, the copied value drives no view updates.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ImageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ImageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot set to true the inflated view is added to root as well as bound.
        return DataBindingUtil.<ImageViewBinding>inflate(inflater, R.layout.view_image, root, attachToRoot, bindingComponent);
    }

    public static ImageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ImageViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through the same tag check as bind(View).
        return bind(inflater.inflate(R.layout.view_image, null, false), bindingComponent);
    }

    public static ImageViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ImageViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from view_image carries this tag; any other view throws.
        if (!"layout/view_image_0".equals(view.getTag())) {
            // Rejects any view not inflated from view_image, including views with a null tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageViewBinding(bindingComponent, view);
    }
}
