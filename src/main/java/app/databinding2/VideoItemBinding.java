/*
 * Binds a VideoBean's videoName into the single TextView of a video list item. The bean is
 * observed at local id 0, so setVideo or a change notification with field id 0 marks bit 1.
 * invalidateAll marks bit 4, and executeBindings rewrites the name whenever either bit is set. A
 * title string can also be stored and read back through setTitle and getTitle.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.VideoBean;
import com.zaltano.acc369school.R;

import adapters.TextViewBindingAdapter;

public class VideoItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView nameText;
    /**
     * Dirty bits: 1 means the video was set or changed, and 4 means a full invalidate. Mask 5
     * covers both.
     */
    private long mDirtyFlags = -1;
    private String mTitle;
    private VideoBean mVideo;
    private final LinearLayout rootLayout;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-object slot, local id 0, is reserved for the VideoBean.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // The full invalidate makes the first pass write nameText, even before setVideo is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 98 routes to setVideo and id 90 to setTitle; any other id returns false. setVideo
            // passes the same id 98 to notifyPropertyChanged.
            case 98:
                setVideo((VideoBean) variable);
                break;
            case 90:
                setTitle((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setVideo(VideoBean Video) {
        // Registering before storing moves the change listener from any previous bean to this one;
        // a null bean leaves nothing registered.
        updateRegistration(0, Video);
        this.mVideo = Video;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    public VideoBean getVideo() {
        return this.mVideo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVideo((VideoBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVideo(VideoBean Video, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks bit 1 and triggers a rebind; notifications with other field
            // ids are ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock keeps any change made during this pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String videoVideoName = null;
        VideoBean video = this.mVideo;
        // The name is read only when bit 1 or bit 4 is set and a bean exists; otherwise it stays
        // null. Example: setVideo(null) gives flags of 1. Then 5 & 1 is nonzero, so nameText is
        // set with null.
        if (!((5 & dirtyFlags) == 0 || video == null)) {
            videoVideoName = video.videoName;
        }
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameText, videoVideoName);
        }
    }

    public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent given, DataBindingUtil inflates the layout and returns this binding type;
     * attachToRoot decides whether the view is added to the parent.
     */
    public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VideoItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_live_video_list_item, root, attachToRoot, bindingComponent);
    }

    public static VideoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, then binds the resulting view.
     */
    public static VideoItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_live_video_list_item, null, false), bindingComponent);
    }

    public static VideoItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VideoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root tag is accepted; any other view throws a RuntimeException.
        if ("layout/adapter_live_video_list_item_0".equals(view.getTag())) {
            return new VideoItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
