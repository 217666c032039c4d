/*
 * Gives typed access to the six id-bearing views of the single-image publish layout. mapBindings
 * fills a seven-slot array in one walk of the view tree, and the static id table decides which
 * view lands in which slot. The constructor casts each slot into its final field, tags the root
 * with this binding and schedules the first pass. Every inflate overload ends either in
 * DataBindingUtil.inflate or in bind, which rejects a view that lacks this layout's tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.FilterEmojiEditText;

public class PublishComponentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are array slots from 1 to 6; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FilterEmojiEditText etPublishContent;
    public final FrameLayout flPublishImage;
    public final ImageView ivAddImage;
    public final ImageView ivDeleteImage;
    public final ImageView ivPublishImage;
    /**
     * Stays nonzero from construction until executeBindings runs; it is guarded by the instance
     * lock.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final TextView tvSend;

    public PublishComponentBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observed fields, so change callbacks never reach onFieldChange.
        super(bindingComponent, view, 0);
        // All bits set, so the binding counts as dirty from construction until executeBindings() clears it.
        this.mDirtyFlags = -1;
        // Seven slots are the root plus the six mapped ids; a missing id leaves its field null.
        Object[] os = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        // Field order need not follow slot order: et_publish_content is slot 2, so
        // etPublishContent reads os[2], while ivAddImage reads os[1].
        this.etPublishContent = (FilterEmojiEditText) os[2];
        this.flPublishImage = (FrameLayout) os[4];
        this.ivAddImage = (ImageView) os[1];
        this.ivDeleteImage = (ImageView) os[6];
        this.ivPublishImage = (ImageView) os[5];
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.tvSend = (TextView) os[3];
        // After this call the view carries the binding, so DataBindingUtil can return it for this
        // root.
        setRootTag(view);
        invalidateAll();
    }

    static {
        // Changing a number here needs the same change in the constructor's cast, or the wrong
        // view is read from the array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_add_image, 1);
        sViewsWithIds.put(R.id.et_publish_content, 2);
        sViewsWithIds.put(R.id.tv_send, 3);
        sViewsWithIds.put(R.id.fl_publish_image, 4);
        sViewsWithIds.put(R.id.iv_publish_image, 5);
        sViewsWithIds.put(R.id.iv_delete_image, 6);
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
            this.mDirtyFlags = 0;
        }
    }

    public static PublishComponentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PublishComponentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil builds for the inflated layout; the cast holds
        // because that layout maps to this class.
        return (PublishComponentBinding) DataBindingUtil.inflate(inflater, R.layout.common_view_publish_component, root, attachToRoot, bindingComponent);
    }

    public static PublishComponentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PublishComponentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, then handed to bind for the tag check.
        return bind(inflater.inflate(R.layout.common_view_publish_component, null, false), bindingComponent);
    }

    public static PublishComponentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PublishComponentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout is accepted; otherwise bind throws.
        if ("layout/common_view_publish_component_0".equals(view.getTag())) {
            return new PublishComponentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
