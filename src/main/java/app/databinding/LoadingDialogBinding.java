/*
 * Gives typed access to the loading dialog's progress bar and loading text inside a RelativeLayout
 * root, which is held privately. It has no bindable variables, so setVariable always returns false
 * and the binding pass only clears the pending flag. Callers get an instance from inflate or from
 * bind; bind checks the root tag, and the constructor maps three slots and queues the first pass.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;

public class LoadingDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The progress bar is mapped to slot 1 and the loading text to slot 2, matching the
     * constructor's casts; the root uses slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_loading_text, 2);
    }

    // views
    public final TextView loadingText;
    public final ProgressBar progressBar;
    private final RelativeLayout rootLayout;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public LoadingDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is set to null; the progress bar and text keep their tags.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.loadingText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single invalidation bit marks work as pending until the next executeBindings.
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
        // No variable ids are accepted, because the layout declares no variables.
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
            // Resetting the flags is all there is to do, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.loading_dialog, root, attachToRoot, bindingComponent);
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes the result to bind, which checks
        // the tag.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.loading_dialog, null, false), bindingComponent);
    }

    public static LoadingDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, makes bind throw a RuntimeException that shows the tag it
        // found.
        if (!"layout/loading_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingDialogBinding(bindingComponent, view);
    }
}
