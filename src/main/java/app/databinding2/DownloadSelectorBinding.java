/*
 * Binds the download-selector layout, which includes a video-list-child layout with its own
 * binding next to a list and a button. The click listener is the one variable: setting it marks
 * 0x2 and requests a rebind, and executeBindings then attaches it to the button and runs the
 * included binding's pass. invalidateAll and hasPendingBindings reach into the included binding as
 * well, so parent and child are refreshed and reported as one unit.
 */
package app.databinding2;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class DownloadSelectorBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots, matching the array mapBindings fills; setIncludes(0, ...) says the include
        // sits directly under the root (slot 0), is matched by the name adapter_video_list_child,
        // and gets slot 2 with the given layout.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"adapter_video_list_child"},
            new int[] {2},
            new int[] {com.zaltano.acc369school.R.layout.adapter_video_list_child});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zaltano.acc369school.R.id.recycler_view, 3);
    }
    // views
    public final Button button;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    public final VideoListChildBinding adapterVideoListChild;
    // variables
    private View.OnClickListener clickListener;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public DownloadSelectorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 1 is the button, slot 2 the included binding, and slot 3 the list found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // mapBindings builds the included layout's binding itself, so this slot already holds a
        // VideoListChildBinding rather than a view.
        this.adapterVideoListChild = (VideoListChildBinding) bindings[2];
        // Makes this binding the child's container, so a rebind the child requests is forwarded to
        // this binding.
        setContainedBinding(this.adapterVideoListChild);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child too makes the next pass redraw the included layout in full, not
        // only this layout's own views.
        adapterVideoListChild.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with work left keeps the whole binding pending, even when this binding's own
        // bits are zero.
        if (adapterVideoListChild.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only binding id 16, the click listener; other ids return false.
        boolean variableSet = true;
        switch (variableId) {

            case 16 :
                setClickListener((View.OnClickListener) variable);
                break;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        // 0x2 is the listener bit; together with the full-refresh bit 0x4 it forms the 0x6 mask in
        // executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Then notifies property 16 and schedules the pass that attaches the listener.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAdapterChange((VideoListChildBinding) object, fieldId);
        }
        return false;
    }
    private boolean onAdapterChange(VideoListChildBinding Adapter, int fieldId) {
        switch (fieldId) {
            // Field 0 sets 0x1, a bit outside the 0x6 mask, so the button is left alone, though
            // returning true still leads to a pass that runs the child.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the pass attaches the listener that was in place when it
        // started.
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Runs after invalidateAll (0x4) or setClickListener (0x2); for example, flags 0x2 give
        // 0x2 & 0x6 = 0x2, so the button gets the listener, and a null listener removes the
        // previous one.
        if ((dirtyFlags & 0x6L) != 0) {

            this.button.setOnClickListener(clickListener);
        }
        // Runs the included binding's own pass after this layout's updates.
        executeBindingsOn(adapterVideoListChild);
    }
	public static DownloadSelectorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DownloadSelectorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DownloadSelectorBinding>inflate(inflater, com.zaltano.acc369school.R.layout.activity_download_selector, root, attachToRoot, bindingComponent);
    }
	public static DownloadSelectorBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DownloadSelectorBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_download_selector, null, false), bindingComponent);
    }
	public static DownloadSelectorBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DownloadSelectorBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other tag ends in a
        // RuntimeException.
        if (!"layout/activity_download_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadSelectorBinding(bindingComponent, view);
    }

}
