/*
 * Binds the download-resource layout, which has no variables and no expressions. It only finds the
 * available-size text, the fragment tab host with its tab widget and content frame, and the root.
 * The static inflate and bind methods lead to the constructor, which maps the views once.
 * invalidateAll and executeBindings only set and clear mDirtyFlags, so hasPendingBindings can
 * report when a pass is done.
 */
package app.databinding2;

import android.support.v4.app.FragmentTabHost;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class DownloadResourceBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is found by id; the slot numbers here are the indices the
        // constructor reads from the bindings array.
        sViewsWithIds.put(com.zaltano.acc369school.R.id.tv_available_size, 1);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.tabhost, 2);
        // The tab strip and content frame use the platform's tabs and tabcontent ids, which a tab
        // host looks up among its children.
        sViewsWithIds.put(android.R.id.tabs, 3);
        sViewsWithIds.put(android.R.id.tabcontent, 4);
    }
    // views
    public final FrameLayout container;
    public final FragmentTabHost tabHost;
    public final TabWidget tabWidget;
    public final TextView tvAvailableSize;
    private final RelativeLayout rootLayout;
    /**
     * Stays all ones until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DownloadResourceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since no object is watched; onFieldChange returns false to match.
        super(bindingComponent, root, 0);
        // Builds a five-slot array: slot 0 is the root, and slots 1 to 4 follow sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[4];
        this.tabHost = (FragmentTabHost) bindings[2];
        this.tabWidget = (TabWidget) bindings[3];
        this.tvAvailableSize = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root had a binding tag to clear; the others are matched by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false and the value is ignored.
        boolean variableSet = false;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only swaps the flags to zero, which makes hasPendingBindings false; no view has
        // anything to update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
	public static DownloadResourceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DownloadResourceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DownloadResourceBinding>inflate(inflater, com.zaltano.acc369school.R.layout.activity_download_resource, root, attachToRoot, bindingComponent);
    }
	public static DownloadResourceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DownloadResourceBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached root.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_download_resource, null, false), bindingComponent);
    }
	public static DownloadResourceBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DownloadResourceBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag isn't this layout's root tag, naming the tag it found.
        if (!"layout/activity_download_resource_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadResourceBinding(bindingComponent, view);
    }

}
