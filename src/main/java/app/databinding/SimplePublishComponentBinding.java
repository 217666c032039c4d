/*
 * Gives typed access to the edit field and the send view of the simple publish layout, whose root
 * is a RelativeLayout kept private. mapBindings fills three slots using the static id table, and
 * the constructor casts them into fields. bind accepts only a root tagged as this layout, and
 * executeBindings clears the dirty flag without touching any view.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.ClearEditText;

public class SimplePublishComponentBinding extends ViewDataBinding {
    /**
     * No included layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ClearEditText etPublishContent;
    /**
     * Pending-pass flag, read and written under the instance lock.
     */
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final TextView tvSend;

    public SimplePublishComponentBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // All bits set, so the binding counts as dirty until executeBindings() clears it.
        this.mDirtyFlags = -1;
        // Three slots: root, et_publish_content and tv_send.
        Object[] os = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.etPublishContent = (ClearEditText) os[1];
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);
        this.tvSend = (TextView) os[2];
        // Lets the binding be found again from the root view.
        setRootTag(view);
        invalidateAll();
    }

    static {
        // Slots 1 and 2 must match the indices read in the constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.et_publish_content, 1);
        sViewsWithIds.put(R.id.tv_send, 2);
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

    public static SimplePublishComponentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SimplePublishComponentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding; attachToRoot controls
        // whether the view joins root.
        return (SimplePublishComponentBinding) DataBindingUtil.inflate(inflater, R.layout.common_view_simple_publish_component, root, attachToRoot, bindingComponent);
    }

    public static SimplePublishComponentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SimplePublishComponentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds through the tag check.
        return bind(inflater.inflate(R.layout.common_view_simple_publish_component, null, false), bindingComponent);
    }

    public static SimplePublishComponentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SimplePublishComponentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or any other tag is rejected with a RuntimeException.
        if ("layout/common_view_simple_publish_component_0".equals(view.getTag())) {
            return new SimplePublishComponentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
