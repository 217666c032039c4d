/*
 * Fills a video list group header: one category text view is filled from a VideoCourse's category
 * field. setVideoCourse sets bit 0x1 and schedules a rebind, invalidateAll sets 0x2, and
 * executeBindings writes the text whenever either bit is set. The course is not registered as an
 * observable, so later edits to it show only after another set or invalidate call.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;

public class VideoListParentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because this layout has no id-keyed views; the category view is found through its
     * binding tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    public final android.widget.RelativeLayout root;

    public final android.widget.TextView category;

    // variables
    private com.zaltano.acc369common.model.bean.ResultVideoInfoList.VideoCourse videoCourse;
    // runtime

    private long mDirtyFlags = -1;


    public VideoListParentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Two slots: the root at 0 and the category view at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.category = (android.widget.TextView) bindings[1];
        this.category.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 8 here carries a VideoCourse; a value of any other type under this id fails the
            // cast.
            case 8:
                setVideoCourse((com.zaltano.acc369common.model.bean.ResultVideoInfoList.VideoCourse) variable);
                return true;
        }
        return false;
    }

    /**
     * The value is stored without updateRegistration, so only this setter or invalidateAll
     * triggers a refresh.
     */
    public void setVideoCourse(com.zaltano.acc369common.model.bean.ResultVideoInfoList.VideoCourse videoCourse) {
        this.videoCourse = videoCourse;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public com.zaltano.acc369common.model.bean.ResultVideoInfoList.VideoCourse getVideoCourse() {
        return videoCourse;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and reset together under the lock, so a set call during the write
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoCourseCategory = null;
        com.zaltano.acc369common.model.bean.ResultVideoInfoList.VideoCourse videoCourse = this.videoCourse;

        // A null course leaves the category as null, and that null is written to the view,
        // replacing the previous text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (videoCourse != null) {
                    // read videoCourse.category
                    videoCourseCategory = videoCourse.category;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text goes through TextViewAdapters.setText rather than TextView.setText
            // directly.
            bindingadapters.TextViewAdapters.setText(this.category, videoCourseCategory);
        }
    }
    public static VideoListParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VideoListParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                 DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VideoListParentBinding>inflate(inflater, R.layout.adapter_video_list_parent, root, attachToRoot, bindingComponent);
    }
    public static VideoListParentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VideoListParentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, so the caller must attach the returned root itself.
        return bind(inflater.inflate(R.layout.adapter_video_list_parent, null, false), bindingComponent);
    }
    public static VideoListParentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VideoListParentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views from other layouts, or with no tag, fail here before the constructor casts any
        // slot.
        if (!"layout/adapter_video_list_parent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoListParentBinding(bindingComponent, view);
    }
}
