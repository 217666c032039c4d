/*
 * Keeps the web view together with the error panel, its message TextView and its retry Button, all
 * pulled from the inflated root once at construction. The static id table tells mapBindings which
 * of five slots each view fills. The constructor casts them, passes the root's tag to the binding
 * and schedules a first pass. Since there are no variables, that pass only clears the dirty bit,
 * and nothing here changes which of the views is visible.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.ProgressWebView;

/**
 * Binding for view_webview: the web view, with the error message and retry button lying under it; no
 * variables.
 */
public class ViewWebviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_error, 1);
        sViewsWithIds.put(R.id.tv_msg, 2);
        sViewsWithIds.put(R.id.btn, 3);
        // Slot 0 is the root, so ll_error, tv_msg, btn and web_view take 1 to 4 and mapBindings
        // needs 5 entries; btn lands in bindings[3], which is read into retryButton.
        sViewsWithIds.put(R.id.web_view, 4);
    }

    // views
    private final FrameLayout rootLayout;
    public final LinearLayout errorLayout;
    public final TextView msgText;
    public final Button retryButton;
    public final ProgressWebView webView;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ViewWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the "layout/view_webview_0" marker before setRootTag runs, so the same root can't
        // be bound a second time.
        this.rootLayout.setTag(null);
        this.errorLayout = (LinearLayout) bindings[1];
        this.msgText = (TextView) bindings[2];
        // Throws ClassCastException if btn is not a Button in the layout.
        this.retryButton = (Button) bindings[3];
        this.webView = (ProgressWebView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the lock; it schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, since only that method
            // clears bit 0x1.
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
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the same lock invalidateAll uses, so a flag set concurrently
            // is either consumed here or left pending.
            mDirtyFlags = 0;
        }
    }

    public static ViewWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewWebviewBinding>inflate(inflater, R.layout.view_webview, root, attachToRoot, bindingComponent);
    }

    public static ViewWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewWebviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with a null parent and not attached; after bind has checked its tag, the caller
        // must add the root to a container.
        return bind(inflater.inflate(R.layout.view_webview, null, false), bindingComponent);
    }

    public static ViewWebviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from view_webview carries this tag; any other view throws.
        if (!"layout/view_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewWebviewBinding(bindingComponent, view);
    }
}
