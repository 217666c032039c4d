/*
 * Fills a swipeable video row without a check box: the name, time text and a download icon chosen
 * from the download state, plus click handling on the icon and the row. setVideo registers the
 * bean in observable slot 0, and setClickListener sets its own dirty bit, so both schedule
 * rebinds. onChangeVideo turns a whole-object change or a change to field 38 into bits that
 * executeBindings tests to pick which views to update. The delete text and the tag icon are only
 * exposed as fields.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.resource.DownloadResourceHelper;

public class VideoListChildNoCbBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_delete, 5);
        sViewsWithIds.put(R.id.iv_tag, 6);
    }

    // views
    public final android.widget.ImageView icon;

    public final android.widget.ImageView tagIcon;

    public final android.widget.RelativeLayout root;

    public final com.zaltano.framework.view.customview.MySwipeLayout swipeLayout;

    public final android.widget.TextView deleteText;

    public final android.widget.TextView timeDesc;

    public final android.widget.TextView videoName;

    // variables
    private com.zaltano.acc369common.model.bean.VideoBean video;
    private View.OnClickListener clickListener;
    // runtime

    private long mDirtyFlags = -1;


    public VideoListChildNoCbBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved for the video bean registered in setVideo.
        super(bindingComponent, root, 1);

        // Seven slots: 0 swipe layout, 1 root, 2 name, 3 time, 4 icon, and the id-keyed delete
        // text at 5 and tag icon at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[4];
        this.icon.setTag(null);
        this.tagIcon = (android.widget.ImageView) bindings[6];
        this.root = (android.widget.RelativeLayout) bindings[1];
        this.root.setTag(null);
        this.swipeLayout = (com.zaltano.framework.view.customview.MySwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.deleteText = (android.widget.TextView) bindings[5];
        this.timeDesc = (android.widget.TextView) bindings[3];
        this.timeDesc.setTag(null);
        this.videoName = (android.widget.TextView) bindings[2];
        this.videoName.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 video, 0x2 click listener, 0x4 field 38, 0x8 invalidate-all; 0xf is
            // their union.
            mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 8 :
                setVideo((com.zaltano.acc369common.model.bean.VideoBean) variable);
                return true;
            case 12 :
                setClickListener((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    /**
     * Unlike a plain store, this sets bit 0x2, so the new listener reaches the icon and the row on
     * the next pass.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setVideo(com.zaltano.acc369common.model.bean.VideoBean Video) {
        // Registering before the assignment moves the observer to the new bean; passing null drops
        // it.
        updateRegistration(0, Video);
        this.video = Video;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public com.zaltano.acc369common.model.bean.VideoBean getVideo() {
        return video;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideo((com.zaltano.acc369common.model.bean.VideoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideo(com.zaltano.acc369common.model.bean.VideoBean Video, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets 0x1, which every mask includes, so all views refresh.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 38 sets 0x4, which feeds the icon resource and the icon click wiring but not
            // the texts.
            case 38: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int videoDownloadState = 0;
        int videoDownloadIcon = 0;
        java.lang.String videoTimeDesc = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean videoDownloadStateNotThree = false;
        com.zaltano.acc369common.model.bean.VideoBean video = this.video;
        java.lang.String videoVideoName = null;

        // Any set bit enters; a listener-only change (0x2) still reaches the state read below.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                    if (video != null) {
                        // read video.videoName
                        videoVideoName = video.videoName;
                        // read video.timeDesc
                        videoTimeDesc = video.getTimeDesc();
                    }
            }

                    // The state is read outside the narrower checks because the icon click wiring
                    // under 0xf needs the not-three flag even when only the listener changed.
                    if (video != null) {
                        // read video.downloadState
                        videoDownloadState = video.getDownloadState();
                    }


                    // read video.downloadState != 3
                    videoDownloadStateNotThree = (3) != (videoDownloadState);
            // The icon resource is looked up on a video change, a change to field 38 or
            // invalidate-all (0xd); a listener change alone skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                    videoDownloadIcon = DownloadResourceHelper.getDownloadIcon(videoDownloadState);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The icon resource is applied through ClassResourceBean's static helper rather than
            // directly on the ImageView.
            ClassResourceBean.setImageViewResource(this.icon, videoDownloadIcon);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The adapter receives the listener together with the flag, which is false only when
            // the state equals 3.
            bindingadapters.ViewAdapters.setOnClick(this.icon, clickListener, videoDownloadStateNotThree);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The row uses the same listener, refreshed only on a listener change or
            // invalidate-all (0xa).
            this.root.setOnClickListener(clickListener);
        }
        // Name and time change only with the bean itself (0x1) or invalidate-all (0x8), since no
        // field id maps to them.
        if ((dirtyFlags & 0x9L) != 0) {

            bindingadapters.TextViewAdapters.setText(this.timeDesc, videoTimeDesc);
            bindingadapters.TextViewAdapters.setText(this.videoName, videoVideoName);
        }
    }
    public static VideoListChildNoCbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VideoListChildNoCbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                    DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VideoListChildNoCbBinding>inflate(inflater, R.layout.adapter_video_list_child_no_cb, root, attachToRoot, bindingComponent);
    }
    public static VideoListChildNoCbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VideoListChildNoCbBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_video_list_child_no_cb, null, false), bindingComponent);
    }
    public static VideoListChildNoCbBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VideoListChildNoCbBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views without this layout's tag before any field is cast.
        if (!"layout/adapter_video_list_child_no_cb_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoListChildNoCbBinding(bindingComponent, view);
    }
}
