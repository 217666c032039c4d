/*
 * Binds the full-screen advert layout, a FrameLayout that holds the advert picture and a skip
 * text, and exposes both through typed fields. Every factory path ends in bind, which checks the
 * root tag before the constructor maps the three views and schedules a first pass. The binding
 * holds no variables, so that pass only clears the dirty flag, and any image, text or click
 * handling on these views is set by the caller.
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
import android.widget.TextView;

import com.zaltano.acc369school.R;

/**
 * Binding for view_op_advert: the full-screen advert picture and its skip button; no variables.
 */
public class OpAdvertBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps iv_advert to slot 1 and tv_skip to slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_advert, 1);
        sViewsWithIds.put(R.id.tv_skip, 2);
    }

    // views
    private final FrameLayout rootLayout;
    public final ImageView advertImage;
    public final TextView skipText;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public OpAdvertBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array length 3 is the root plus the two mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // With its layout tag cleared, this root no longer passes the check in bind, so it can be
        // bound only once.
        this.rootLayout.setTag(null);
        this.advertImage = (ImageView) bindings[1];
        this.skipText = (TextView) bindings[2];
        setRootTag(root);
        // The constructor ends by requesting the first pass, which clears the pending flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to one bit, replacing the -1 set at construction.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run since the last invalidateAll.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under one lock means a concurrent invalidateAll either lands
            // before the read or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static OpAdvertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OpAdvertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent passed here supplies layout params, and attachToRoot controls whether the
        // advert view is also added to it.
        return DataBindingUtil.<OpAdvertBinding>inflate(inflater, R.layout.view_op_advert, root, attachToRoot, bindingComponent);
    }

    public static OpAdvertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OpAdvertBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent and no attach; the caller places the returned root.
        return bind(inflater.inflate(R.layout.view_op_advert, null, false), bindingComponent);
    }

    public static OpAdvertBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OpAdvertBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from view_op_advert carries this tag; any other view throws.
        if (!"layout/view_op_advert_0".equals(view.getTag())) {
            // Any view without this layout's tag, a null tag included, is refused with this
            // exception.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OpAdvertBinding(bindingComponent, view);
    }
}
