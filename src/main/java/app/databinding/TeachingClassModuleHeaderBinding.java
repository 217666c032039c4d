/*
 * Binds the view_teaching_class_module_header layout, whose BannerView is shown or hidden
 * according to a List variable. setItems stores the list, sets bit 0x1, announces property 7 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings acts when either bit is
 * set. It asks CollectionUtil.isEmpty about the list and sets the banner GONE when the list is
 * empty and VISIBLE otherwise. The RecyclerView receives no bound value; it is only exposed for
 * the caller to configure.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltano.acc369common.R;
import com.zaltano.framework.util.CollectionUtil;

public class TeachingClassModuleHeaderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the RecyclerView is found by id. The banner takes slot 1 without an entry here and
        // is the one view that receives a bound value.
        sViewsWithIds.put(R.id.module_recycler_view, 2);
    }
    // views
    public final com.planet.bannerlibrary.BannerView banner;
    public final android.support.v7.widget.RecyclerView moduleRecyclerView;
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private java.util.List mItems;

    public TeachingClassModuleHeaderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.banner = (com.planet.bannerlibrary.BannerView) bindings[1];
        // The banner and root tags are cleared once mapped; the recycler view's tag is left alone.
        this.banner.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moduleRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 means the items changed and 0x2 means the binding was invalidated; either one is
     * enough for a pass to touch the banner.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            // Id 7 carries the list. The raw List cast accepts any List, and other ids return
            // false.
            case 7 : {
                setItems((java.util.List) variable);
                return true;
            }
        }
        return false ;
    }

    public void setItems(java.util.List Items) {
        this.mItems = Items;
        synchronized(this) {
            // Set under the lock so the bit merges with, and is not lost to, the read-and-clear in
            // executeBindings.
            dirtyFlags |= 0x1L;
        }
        // Id 7 matches the case in setVariable, so listeners see the same property that was set.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public java.util.List getItems() {
        return mItems;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List Items = mItems;
        int itemsIsEmptyBannerVisibleGone = 0;
        boolean itemsIsEmpty = false;

        // Mask 0x3 covers both bits. After setItems(emptyList) the flags hold 0x1, so the test
        // passes, isEmpty is true and the banner becomes GONE; a one-element list gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read items.isEmpty()
            itemsIsEmpty = CollectionUtil.isEmpty(Items);


            if((dirtyFlags & 0x3L) != 0) {
                if(itemsIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read items.isEmpty() ? View.GONE : View.VISIBLE
            itemsIsEmptyBannerVisibleGone = ((itemsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.banner.setVisibility(itemsIsEmptyBannerVisibleGone);
        }
    }

    public static TeachingClassModuleHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TeachingClassModuleHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                           android.databinding.DataBindingComponent bindingComponent) {
        return (TeachingClassModuleHeaderBinding)android.databinding.DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.view_teaching_class_module_header, root, attachToRoot, bindingComponent);
    }
    public static TeachingClassModuleHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TeachingClassModuleHeaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.view_teaching_class_module_header, null, false), bindingComponent);
    }
    public static TeachingClassModuleHeaderBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TeachingClassModuleHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag "layout/view_teaching_class_module_header_0" raises a
        // RuntimeException that names the tag found.
        if (!"layout/view_teaching_class_module_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeachingClassModuleHeaderBinding(bindingComponent, view);
    }
}
