/*
 * Wraps a layout whose only looked-up child is a PdfWebView, fetched from the inflated root once
 * and kept as a public field. The constructor has mapBindings place it by the static id table,
 * then moves the root's tag to the binding and requests a pass. That pass only clears the dirty
 * bit, as no variables exist. Entry is through the inflate overloads or through bind, which
 * requires this layout's root tag.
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

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.webview.PdfWebView;

/**
 * Binding for webview_file: the web view that shows a local file; no variables.
 */
public class WebviewFileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root holds slot 0, so wv_content takes 1 and mapBindings is asked for 2 entries.
        sViewsWithIds.put(R.id.wv_content, 1);
    }

    // views
    private final FrameLayout rootLayout;
    public final PdfWebView webView;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public WebviewFileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the layout marker, so handing this root to bind again fails its tag check.
        this.rootLayout.setTag(null);
        this.webView = (PdfWebView) bindings[1];
        setRootTag(root);
        // Swaps the -1L start value for bit 0x1 and schedules the first executeBindings.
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
        synchronized (this) {
            // Becomes false only after executeBindings has run, since no variable ever sets
            // another bit.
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
        // No observable fields are tracked, so outside changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static WebviewFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WebviewFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WebviewFileBinding>inflate(inflater, R.layout.webview_file, root, attachToRoot, bindingComponent);
    }

    public static WebviewFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WebviewFileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.webview_file, null, false), bindingComponent);
    }

    public static WebviewFileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WebviewFileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from webview_file carries this tag; any other view throws.
        if (!"layout/webview_file_0".equals(view.getTag())) {
            // A view with no tag reaches here as well, because equals on the literal is false for
            // null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebviewFileBinding(bindingComponent, view);
    }
}
