/*
 * Resolves the views of a video dialog layout, a video view, its media controller and a close
 * image, and exposes them as public fields. It binds no data. The constructor maps four slots
 * once, and every other member only keeps the data-binding contract: flags are set and cleared,
 * but no view is ever written.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.universalvideoview.UniversalVideoView;
import com.zaltano.acc369common.ui.paper.UniversalMediaController;
import com.zaltano.acc369school.R;

/**
 * Binding for common_dialog_video: a video view with its media controller and a close button; no variables.
 */
public class CommonDialogVideoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * None of the three child views has a binding tag, so each is found by id at slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.media_controller, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
    }

    // views
    private final FrameLayout rootLayout;
    public final UniversalVideoView videoView;
    public final UniversalMediaController mediaController;
    public final ImageView closeButton;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public CommonDialogVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root is at 0, and the rest are filled from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Id-mapped views carry no binding tag, so only the root's tag is cleared.
        this.videoView = (UniversalVideoView) bindings[1];
        this.mediaController = (UniversalMediaController) bindings[2];
        this.closeButton = (ImageView) bindings[3];
        setRootTag(root);
        // Replaces the initial -1 with 0x1, the only bit this class uses, and requests a pass that
        // has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true only between construction or invalidateAll and the next executeBindings,
        // since no setter exists to set bits.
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
        // No observable fields are tracked, because the super call passes 0, so false reports
        // every change as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only clears the flags, under the lock, so hasPendingBindings turns false; no view is
        // updated.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CommonDialogVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil, which attaches to root only when asked and creates the
     * binding for this layout.
     */
    public static CommonDialogVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CommonDialogVideoBinding>inflate(inflater, R.layout.common_dialog_video, root, attachToRoot, bindingComponent);
    }

    public static CommonDialogVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CommonDialogVideoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout parameters are dropped; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.common_dialog_video, null, false), bindingComponent);
    }

    public static CommonDialogVideoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CommonDialogVideoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from common_dialog_video carries this tag; any other view throws.
        if (!"layout/common_dialog_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonDialogVideoBinding(bindingComponent, view);
    }
}
