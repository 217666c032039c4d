/*
 * Fills a video list row that has a check box. The row's name, time text, download text, the
 * download text's colour, and whether the check box or the download text is visible all come from
 * an observed VideoBean. setVideo registers the bean in observable slot 0, so property changes
 * arrive in onFieldChange, which maps each field id to a dirty bit. executeBindings then calls
 * only the getters whose bits are set and updates only the matching views. The check box writes
 * its state back into the bean through checkedListener, which is attached on an invalidate-all
 * pass.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;

public class VideoListChildBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_tag, 5);
    }

    // views
    public final android.support.v7.widget.AppCompatCheckBox checkBox;

    public final android.widget.ImageView tagIcon;

    public final android.widget.RelativeLayout root;

    public final android.widget.TextView timeDesc;

    public final android.widget.TextView downloadDesc;

    public final android.widget.TextView videoName;

    // variables
    private com.zaltano.acc369common.model.bean.VideoBean video;
    private View.OnClickListener clickListener;
    // runtime

    private long mDirtyFlags = -1;


    public VideoListChildBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setVideo fills with updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);

        // Six slots: 0 root, 1 name, 2 time, 3 check box, 4 download text, and 5 the id-keyed tag
        // icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.checkBox = (android.support.v7.widget.AppCompatCheckBox) bindings[3];
        this.checkBox.setTag(null);
        this.tagIcon = (android.widget.ImageView) bindings[5];
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.timeDesc = (android.widget.TextView) bindings[2];
        this.timeDesc.setTag(null);
        this.downloadDesc = (android.widget.TextView) bindings[4];
        this.downloadDesc.setTag(null);
        this.videoName = (android.widget.TextView) bindings[1];
        this.videoName.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 video replaced or fully changed, 0x4 field 9, 0x8 field 38, 0x10
            // field 36, and 0x20 invalidate-all; each mask in executeBindings is a union of these.
            mDirtyFlags = 0x20L;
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
            // Id 8 carries the VideoBean and id 12 the click listener; any other id returns false.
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
     * Only stores the listener: no dirty bit is set and no rebind is requested.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setVideo(com.zaltano.acc369common.model.bean.VideoBean Video) {
        // Registering before the assignment moves the observer from the old bean to the new one,
        // and a null bean just drops the registration.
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
                // Local slot 0 is the only registered observable, so only the video's changes are
                // routed onward.
                return onChangeVideo((com.zaltano.acc369common.model.bean.VideoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideo(com.zaltano.acc369common.model.bean.VideoBean Video, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals that the whole object changed; bit 0x1 is part of every mask, so
            // every value is re-read. Returning true tells the base class a rebind is needed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 9 sets 0x4, which is tested only by the checked read and the check box write,
            // so a change to it leaves the texts untouched.
            case 9: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Field 36 sets 0x10, which is tested only by the download text read and write.
            case 36: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // Field 38 sets 0x8, which drives both visibilities and the download text colour.
            case 38: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // Other field ids return false, so no rebind is scheduled for them.
        return false;
    }

    // writes the check box state back into the bound video
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the check state from the view and copies it into the bean; if no bean is
            // bound, the change is dropped.
            boolean checked = checkBox.isChecked();
            com.zaltano.acc369common.model.bean.VideoBean video = VideoListChildBinding.this.video;
            if (video != null) {
                video.setChecked(checked);
            }
        }
    };
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared atomically, so changes made during the view writes are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        boolean videoChecked = false;
        java.lang.String videoDownloadDesc = null;
        int videoDownloadState = 0;
        int checkBoxVisibility = 0;
        int downloadDescVisibility = 0;
        int downloadDescTextColor = 0;
        java.lang.String videoTimeDesc = null;
        com.zaltano.acc369common.model.bean.VideoBean video = this.video;
        java.lang.String videoVideoName = null;

        // 0x3d is the union of every bit this class sets; a change to field 38 alone (0x8) enters
        // here, and only the 0x29 block below runs.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (video != null) {
                        // read video.downloadDesc
                        videoDownloadDesc = video.getDownloadDesc();
                    }
            }
            // Worked cases: state 3 gives green, visible download text and an invisible check box;
            // state 1 gives grey with the same visibilities; state 0, which is also the default
            // for a null bean, gives grey, invisible download text and a visible check box.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (video != null) {
                        // read video.downloadState
                        videoDownloadState = video.getDownloadState();
                    }


                    // read video.downloadState == 3
                    boolean downloadStateIsThree = (videoDownloadState) == (3);
                    // read video.downloadState > 0
                    boolean downloadStateAboveZero = (videoDownloadState) > (0);
                // Bits 0x40 to 0x800 record which branches were taken, and only in the local copy,
                // so they do not affect later passes.
                if((dirtyFlags & 0x29L) != 0) {
                    if(downloadStateIsThree) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(downloadStateAboveZero) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read video.downloadState == 3 ? green : grey
                    downloadDescTextColor = downloadStateIsThree ? getColorFromResource(this.downloadDesc, R.color.text_color_green) : getColorFromResource(this.downloadDesc, R.color.text_color_grey);


                    // read video.downloadState > 0 ? View.VISIBLE : View.INVISIBLE
                    downloadDescVisibility = downloadStateAboveZero ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);


                    // read video.downloadState > 0 ? View.INVISIBLE : View.VISIBLE
                    checkBoxVisibility = downloadStateAboveZero ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);

            }
            // The checked state is read on a new bean, a change to field 9, or invalidate-all,
            // which is exactly the mask used for the check box write below.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (video != null) {
                        // read video.checked
                        videoChecked = video.isChecked();
                    }
            }
            // Name and time are re-read only on 0x1 or 0x20, since no field id in onChangeVideo
            // maps to them.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (video != null) {
                        // read video.videoName
                        videoVideoName = video.videoName;
                        // read video.timeDesc
                        videoTimeDesc = video.getTimeDesc();
                    }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The checked value goes through the adapter rather than setChecked directly; a null
            // bean unchecks the box.
            bindingadapters.CompoundButtonAdapters.setChecked(this.checkBox, videoChecked);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Both visibilities and the colour come from the same state snapshot, so the check box
            // and the download text are never visible at the same time.
            this.checkBox.setVisibility(checkBoxVisibility);
            this.downloadDesc.setTextColor(downloadDescTextColor);
            this.downloadDesc.setVisibility(downloadDescVisibility);
        }
        // Listeners are installed only when 0x20 is set, as after construction or invalidateAll.
        // Null is passed for the plain listener so that only the inverse listener is hooked up.
        if ((dirtyFlags & 0x20L) != 0) {

            bindingadapters.CompoundButtonAdapters.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
        // Name and time views are written with null when the bean is null.
        if ((dirtyFlags & 0x21L) != 0) {

            bindingadapters.TextViewAdapters.setText(this.timeDesc, videoTimeDesc);
            bindingadapters.TextViewAdapters.setText(this.videoName, videoVideoName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The download text is written under its own mask 0x31, so a change to field 36 alone
            // updates only this view.
            bindingadapters.TextViewAdapters.setText(this.downloadDesc, videoDownloadDesc);
        }
    }
    public static VideoListChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VideoListChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VideoListChildBinding>inflate(inflater, R.layout.adapter_video_list_child, root, attachToRoot, bindingComponent);
    }
    public static VideoListChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VideoListChildBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_video_list_child, null, false), bindingComponent);
    }
    public static VideoListChildBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VideoListChildBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding is refused unless the root carries this layout's tag, which prevents casting
        // views from a different layout.
        if (!"layout/adapter_video_list_child_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoListChildBinding(bindingComponent, view);
    }
}
