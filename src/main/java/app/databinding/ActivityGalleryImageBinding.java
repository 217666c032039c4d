/*
 * Gives typed access to the gallery screen's pager and index label. No values are bound, so a pass
 * only clears the dirty flags, and callers fill the views themselves. Views without expressions
 * are found by resource id: sViewsWithIds maps each id to its slot in the array that mapBindings
 * returns.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

/**
 * Binding for activity_gallery_image: a pager of images with the page index over it; no variables.
 */
public class ActivityGalleryImageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; vp_gallery takes slot 1 and tv_index slot 2, which is why
        // mapBindings is asked for 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_gallery, 1);
        sViewsWithIds.put(R.id.tv_index, 2);
    }

    // views
    private final RelativeLayout rootLayout;
    public final ViewPager viewPager;
    public final TextView indexText;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ActivityGalleryImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        // Only the root's tag is cleared; the pager and label are found by id, not by tag.
        this.indexText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, one bit is enough; it only keeps hasPendingBindings true until
            // the next pass.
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
        // No fields are observed, so a field change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, so hasPendingBindings turns false without
            // touching any view.
            mDirtyFlags = 0;
        }
    }

    public static ActivityGalleryImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGalleryImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and builds this binding in one call.
        return DataBindingUtil.<ActivityGalleryImageBinding>inflate(inflater, R.layout.activity_gallery_image, root, attachToRoot, bindingComponent);
    }

    public static ActivityGalleryImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGalleryImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the root element's layout parameters are not applied.
        return bind(inflater.inflate(R.layout.activity_gallery_image, null, false), bindingComponent);
    }

    public static ActivityGalleryImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGalleryImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_gallery_image carries this tag; any other view throws.
        if (!"layout/activity_gallery_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGalleryImageBinding(bindingComponent, view);
    }
}
