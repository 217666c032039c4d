/*
 * Binds the main activity layout: it finds five views in the inflated tree, exposes them as public
 * fields, and installs one click listener on the image view. Setters record a bit in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits
 * and applies only the changed values. Static inflate and bind methods create instances, and bind
 * rejects any root that lacks this layout's marker tag.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltano.acc369common.R;

public class ActivityMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id. Slots 0 and 1
     * are found through binding tags, which is why only those two get setTag(null).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final DrawerLayout drawerLayout;
    public final FrameLayout flContent;
    public final ImageView imageView;
    private android.view.View.OnClickListener clickListener;
    public final RecyclerView recyclerViewMenu;
    public final FrameLayout rootLayout;

    /**
     * Bit 0x1 marks a new click listener and bit 0x2 a full refresh. The starting value -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.drawerLayout, 2);
                sViewsWithIds.put(com.zaltano.acc369school.R.id.fl_content, 3);
                sViewsWithIds.put(R.id.recycler_view_menu, 4);
            }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root and fills a five-slot array indexed as the casts below expect;
        // the count must cover the highest slot used, 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[2];
        this.flContent = (FrameLayout) bindings[3];
        this.imageView = (ImageView) bindings[1];
        // Clears the binding tag used to locate this view, so the tag is free again. Views found
        // through sViewsWithIds need no such reset.
        this.imageView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerViewMenu = (RecyclerView) bindings[4];
        setRootTag(root);
        // Forces a first executeBindings pass, so the listener is applied once even while it is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x2 alone already passes the 0x3 mask in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id but 16, so callers can tell whether this layout declares the
     * variable. A value of the wrong type for 16 throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setClickListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {

        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();

    }

    public android.view.View.OnClickListener getClickListener() {

        return clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together under the lock. A setter running during this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Either bit triggers the update. For example, after invalidateAll 0x2 & 0x3 = 2, which is
        // nonzero, so the current listener, null included, is installed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView.setOnClickListener(clickListener);
        }
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, com.zaltano.acc369school.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The library tags a layout's root with this marker. Any other tag, or a null tag, makes
        // bind throw with the actual tag in the message.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
