package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.universalvideoview.UniversalVideoView;
import com.zaltano.acc369common.ui.paper.UniversalMediaController;
import com.zaltano.acc369school.R;

/**
 * Binding for view_video: a video view with its media controller inside a frame root. It has no
 * variables.
 */
public class VideoBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * The video view takes slot 1 and the controller slot 2. The constructor casts depend on this
	 * order.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.uvv_video, 1);
		sViewsWithIds.put(R.id.umc_media_controller, 2);
	}

	/** 根布局 */
	public final FrameLayout rootLayout;
	/** 播放器控制view */
	public final UniversalMediaController mediaController;
	/** UniversalVideoView */
	public final UniversalVideoView videoView;
	// runtime
	private long mDirtyFlags = -1L;

	public VideoBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The count is 3: the root plus the two mapped views.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes,
				sViewsWithIds);
		this.rootLayout = (FrameLayout) bindings[0];
		// Unlike the other mapped views, the public root has its layout tag cleared so setRootTag
		// alone identifies it.
		this.rootLayout.setTag(null);
		this.mediaController = (UniversalMediaController) bindings[2];
		this.videoView = (UniversalVideoView) bindings[1];
		setRootTag(root);
		// Schedules one pass that only clears the flag, since nothing is bound.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// A single bit represents a full invalidation.
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variables exist, so every id is refused.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so field changes are ignored.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// The flags are cleared under the lock that invalidateAll also takes, so no
			// invalidation slips between the read and the reset.
			mDirtyFlags = 0;
		}
	}

	/**
	 * Inflates the view hierarchy represented by this Binding into the given
	 * <code>root</code>. Any unbound views in the root will not be modified.
	 */
	public static VideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Inflates the view hierarchy represented by this Binding into the given
	 * <code>root</code>. Any unbound views in the root will not be modified.
	 */
	public static VideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
		return (VideoBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_video, root, attachToRoot, component);
	}
	/**
	 * Inflates the <code>View</code> hierarchy represented by this Binding. The
	 * view is not attached to a parent and does not have a tag.
	 */
	public static VideoBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Inflates the <code>View</code> hierarchy represented by this Binding. The
	 * view is not attached to a parent and does not have a tag.
	 */
	public static VideoBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
		return bind(inflater.inflate(R.layout.view_video, null, false), component);
	}
	/**
	 * Binds the given <code>View</code> to this Binding. The root must be a
	 * <code>View</code> whose tag indicates it is the <code>&lt;layout&gt;</code>
	 * of this binding.
	 */
	public static VideoBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Binds the given <code>View</code> to this Binding. The root must be a
	 * <code>View</code> whose tag indicates it is the <code>&lt;layout&gt;</code>
	 * of this binding.
	 */
	public static VideoBinding bind(View view, DataBindingComponent component) {
		// Rejects any view not inflated from view_video before the casts to the video classes run.
		if (!"layout/view_video_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new VideoBinding(component, view);
	}
}
