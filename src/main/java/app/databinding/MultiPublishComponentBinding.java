/*
 * Gives typed access to the 24 id-bearing views of the multi-publish layout, so callers can reach
 * them without calling findViewById. The static table gives each view id a slot in the array that
 * mapBindings fills in one walk of the view tree. The constructor casts each slot into a public
 * final field, then attaches the binding to the root view. Every inflate overload ends either in
 * DataBindingUtil.inflate or in bind, and bind accepts only a root tagged as this layout. Nothing
 * is bound to variables or observables, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.FilterEmojiEditText;
import com.zaltano.framework.view.customview.ProgressToggleButton;
import com.zaltano.framework.view.waveview.CircleWaveView;

public class MultiPublishComponentBinding extends ViewDataBinding {
    /**
     * Null means no included layouts are mapped, so mapBindings treats every slot as a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns; slot 0 belongs to the
     * root, so ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatCheckBox cbRecord;
    public final FilterEmojiEditText etPublishContent;
    public final FrameLayout flPhoto;
    public final FrameLayout flPickPicture;
    public final FrameLayout flPublishImage;
    public final FrameLayout flVoice;
    public final GridLayout glPanel;
    public final ImageView ivAdd;
    public final ImageView ivAddImage;
    public final ImageView ivDeleteImage;
    public final ImageView ivPhotoTips;
    public final ImageView ivPickPictureTips;
    public final ImageView ivPublishImage;
    public final ImageView ivRecord;
    public final ImageView ivVoiceTips;
    /**
     * Nonzero means a rebind is pending; every read and write happens inside synchronized (this).
     */
    private long mDirtyFlags;
    /**
     * Kept only so its layout marker tag can be cleared in the constructor.
     */
    private final LinearLayout rootLayout;
    public final ProgressToggleButton ptbRecord;
    public final RelativeLayout rlImage;
    public final RelativeLayout rlRecord;
    public final RelativeLayout rlText;
    public final TextView tvRecordDuration;
    public final TextView tvRecordTips;
    public final TextView tvRestartRecord;
    public final TextView tvSend;
    public final CircleWaveView waveView;

    public MultiPublishComponentBinding(DataBindingComponent bindingComponent, View view) {
        // The trailing 0 tells the base class that this binding observes no fields, so
        // onFieldChange never has a field to handle.
        super(bindingComponent, view, 0);
        // All bits set, so the binding counts as dirty from construction until executeBindings() clears it.
        this.mDirtyFlags = -1;
        // 25 slots are the root plus the 24 ids in the static table; if the layout lacks one of
        // those ids, that slot and its field stay null.
        Object[] os = mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds);
        // Each index must match the number the static table gives that view's id. For example,
        // cb_record is put at 22, so os[22] is cast to AppCompatCheckBox; a mismatch would throw
        // ClassCastException or bind the wrong view.
        this.cbRecord = (AppCompatCheckBox) os[22];
        this.etPublishContent = (FilterEmojiEditText) os[2];
        this.flPhoto = (FrameLayout) os[9];
        this.flPickPicture = (FrameLayout) os[5];
        this.flPublishImage = (FrameLayout) os[11];
        this.flVoice = (FrameLayout) os[7];
        this.glPanel = (GridLayout) os[4];
        this.ivAdd = (ImageView) os[1];
        this.ivAddImage = (ImageView) os[12];
        this.ivDeleteImage = (ImageView) os[14];
        this.ivPhotoTips = (ImageView) os[10];
        this.ivPickPictureTips = (ImageView) os[6];
        this.ivPublishImage = (ImageView) os[13];
        this.ivRecord = (ImageView) os[21];
        this.ivVoiceTips = (ImageView) os[8];
        this.rootLayout = (LinearLayout) os[0];
        // Removes the layout marker tag that bind matched, so after binding the root's plain tag
        // no longer carries it.
        this.rootLayout.setTag(null);
        this.ptbRecord = (ProgressToggleButton) os[23];
        this.rlImage = (RelativeLayout) os[19];
        this.rlRecord = (RelativeLayout) os[15];
        this.rlText = (RelativeLayout) os[16];
        this.tvRecordDuration = (TextView) os[18];
        this.tvRecordTips = (TextView) os[17];
        this.tvRestartRecord = (TextView) os[24];
        this.tvSend = (TextView) os[3];
        this.waveView = (CircleWaveView) os[20];
        // setRootTag attaches this binding to the view so DataBindingUtil can look it up later;
        // invalidateAll then schedules the first executeBindings pass.
        setRootTag(view);
        invalidateAll();
    }

    static {
        // These numbers are the array slots read in the constructor. Adding a view needs a new id
        // here, a larger size in mapBindings and a matching cast.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_add, 1);
        sViewsWithIds.put(R.id.et_publish_content, 2);
        sViewsWithIds.put(R.id.tv_send, 3);
        sViewsWithIds.put(R.id.gl_panel, 4);
        sViewsWithIds.put(R.id.fl_pick_picture, 5);
        sViewsWithIds.put(R.id.iv_pick_picture_tips, 6);
        sViewsWithIds.put(R.id.fl_voice, 7);
        sViewsWithIds.put(R.id.iv_voice_tips, 8);
        sViewsWithIds.put(R.id.fl_photo, 9);
        sViewsWithIds.put(R.id.iv_photo_tips, 10);
        sViewsWithIds.put(R.id.fl_publish_image, 11);
        sViewsWithIds.put(R.id.iv_add_image, 12);
        sViewsWithIds.put(R.id.iv_publish_image, 13);
        sViewsWithIds.put(R.id.iv_delete_image, 14);
        sViewsWithIds.put(R.id.rl_record, 15);
        sViewsWithIds.put(R.id.rl_text, 16);
        sViewsWithIds.put(R.id.tv_record_tips, 17);
        sViewsWithIds.put(R.id.tv_record_duration, 18);
        // rl_image and cb_record resolve through a second resource class; only the integer id
        // value matters for the lookup.
        sViewsWithIds.put(com.zaltano.acc369common.R.id.rl_image, 19);
        sViewsWithIds.put(R.id.wave_view, 20);
        sViewsWithIds.put(R.id.iv_record, 21);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.cb_record, 22);
        sViewsWithIds.put(R.id.ptb_record, 23);
        sViewsWithIds.put(R.id.tv_restart_record, 24);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasChanges;
            if (this.mDirtyFlags != 0) {
                hasChanges = true;
            } else {
                hasChanges = false;
            }
            return hasChanges;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared with nothing to apply, which leaves hasPendingBindings() false until
            // invalidateAll() runs again.
            this.mDirtyFlags = 0;
        }
    }

    public static MultiPublishComponentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which may
        // be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MultiPublishComponentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding already mapped; when
        // attachToRoot is true, the inflated view is also added to root.
        return (MultiPublishComponentBinding) DataBindingUtil.inflate(inflater, R.layout.common_view_multi_publish_component, root, attachToRoot, bindingComponent);
    }

    public static MultiPublishComponentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MultiPublishComponentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params are not resolved against a container, then
        // validates and wraps the view through bind.
        return bind(inflater.inflate(R.layout.common_view_multi_publish_component, null, false), bindingComponent);
    }

    public static MultiPublishComponentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MultiPublishComponentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from this layout; a null tag or any other tag fails
        // equals, and the view is rejected.
        if ("layout/common_view_multi_publish_component_0".equals(view.getTag())) {
            return new MultiPublishComponentBinding(bindingComponent, view);
        }
        // The message shows the actual tag, for example "null" for an untagged view; a null view
        // already fails earlier, at getTag, with NullPointerException.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
