/*
 * Binds the download-select layout. It finds an item row (title, description, state text, download
 * check box, divider line), a content frame and a commit button under the root, and holds one
 * video variable. Changes from an observed video land in onVideoChange, which sets a dirty bit.
 * executeBindings takes and clears the bits but writes nothing to the views, so callers fill the
 * exposed views themselves. Construction goes through the static inflate and bind methods, and the
 * constructor's invalidateAll queues the first pass.
 */
package app.databinding2;

import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.VideoBean;

public class DownloadSelectBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 are all found by id; slot 0 is the root, located through its tag.
        sViewsWithIds.put(com.zaltano.acc369school.R.id.rl_item, 1);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.tv_title, 2);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.tv_desc, 3);
        // The state text id comes from a different R class than the rest; the layout must use that
        // exact id for the view to land in slot 4.
        sViewsWithIds.put(com.zaltano.acc369common.R.id.tv_state, 4);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.cb_download, 5);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.line, 6);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.fl_container, 7);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.bt_commit, 8);
    }
    // views
    public final Button commitButton;
    public final AppCompatCheckBox downloadCheckBox;
    public final FrameLayout container;
    public final View line;
    public final RelativeLayout itemLayout;
    public final TextView descView;
    public final TextView stateView;
    public final TextView titleView;
    private final RelativeLayout rootLayout;
    // variables
    private VideoBean video;
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DownloadSelectBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, local id 0, which onFieldChange treats as the video.
        super(bindingComponent, root, 1);
        // Nine slots: the root plus the eight ids above; an id that isn't in the layout leaves its
        // slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.commitButton = (Button) bindings[8];
        this.downloadCheckBox = (AppCompatCheckBox) bindings[5];
        this.container = (FrameLayout) bindings[7];
        this.line = (View) bindings[6];
        this.itemLayout = (RelativeLayout) bindings[1];
        this.descView = (TextView) bindings[3];
        this.stateView = (TextView) bindings[4];
        this.titleView = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only binding id 8 is accepted, as the video; other ids return false, and a value that
        // isn't a VideoBean fails its cast.
        boolean variableSet = true;
        switch (variableId) {

            case 8 :
                setVideo((VideoBean) variable);
                break;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Stores the video without registering an observer or requesting a rebind.
     */
    public void setVideo(VideoBean Video) {
        this.video = Video;
    }
    public VideoBean getVideo() {
        return this.video;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only known slot; a change reported under any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onVideoChange((VideoBean) object, fieldId);
        }
        return false;
    }
    private boolean onVideoChange(VideoBean Video, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole object and sets 0x1; any other property
            // id returns false.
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
        // Taking the bits and zeroing them under the lock makes hasPendingBindings false
        // afterward; no view depends on them here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
	public static DownloadSelectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DownloadSelectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DownloadSelectBinding>inflate(inflater, com.zaltano.acc369school.R.layout.activity_download_select, root, attachToRoot, bindingComponent);
    }
	public static DownloadSelectBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	/**
	 * Inflates detached from any parent, then binds.
	 */
	public static DownloadSelectBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_download_select, null, false), bindingComponent);
    }
	public static DownloadSelectBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DownloadSelectBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails when the view isn't this layout's root, reporting the tag actually found.
        if (!"layout/activity_download_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadSelectBinding(bindingComponent, view);
    }

}
