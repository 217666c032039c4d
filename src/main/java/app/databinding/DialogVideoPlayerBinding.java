/*
 * Gives typed access to the video player dialog's root frame, its video view and its media
 * controller. It declares no bindable variables, so setVariable accepts nothing and a binding pass
 * only clears the pending flag. Callers get an instance from inflate, or from bind after the root
 * tag check; the constructor maps three slots and queues one pass, and after that pass
 * hasPendingBindings is false until invalidateAll runs again.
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

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zaltano.acc369common.R;
import com.zaltano.framework.view.mediaview.YsMediaController;

public class DialogVideoPlayerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The video view goes to slot 1 and the media controller to slot 2, which match the
     * constructor's casts; slot 0 is the root frame.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.media_controller, 2);
    }

    // views
    public final FrameLayout container;
    public final YsMediaController mediaController;
    public final TXCloudVideoView videoView;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public DialogVideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 3 is the slot count: the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        // Only the root has its tag set to null; the video view and media controller keep theirs.
        this.container.setTag(null);
        this.mediaController = (YsMediaController) bindings[2];
        this.videoView = (TXCloudVideoView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single invalidation bit, so hasPendingBindings reports true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables to accept, every id returns false and the passed value is ignored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // With no expressions to apply, this only resets the flags to zero so that
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    public static DialogVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.dialog_video_player, root, attachToRoot, bindingComponent);
    }

    public static DialogVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogVideoPlayerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then sends the result through bind for the tag
        // check.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.dialog_video_player, null, false), bindingComponent);
    }

    public static DialogVideoPlayerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogVideoPlayerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, makes bind throw a RuntimeException
        // that shows the tag it found.
        if (!"layout/dialog_video_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogVideoPlayerBinding(bindingComponent, view);
    }
}
