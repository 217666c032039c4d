/*
 * Gives typed access to the screen that draws over a file shown in a ProgressWebView: the palette
 * control bar, the control container, the web view and the palette view. Nothing is bound, so an
 * executeBindings pass only resets the dirty flags, and callers load the page and connect the
 * views. Its R class is imported from a different package than the other bindings, so this layout
 * and its ids resolve there.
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

import com.zaltano.acc369common.R;
import com.zaltano.framework.view.customview.ProgressWebView;
import com.zaltano.framework.view.palette.PaletteControlBar;
import com.zaltano.framework.view.palette.PaletteView;
import com.zaltano.framework.view.photo.MyControlContainer;

/**
 * Binding for activity_palette_office: drawing over an online office file (shown in a web view) under the
 * palette control bar; no variables.
 */
public class ActivityPaletteOfficeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and ids fill slots 1 to 4, so mapBindings is asked for 5. The
        // constructor's casts depend on these slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.palette_control_bar, 1);
        sViewsWithIds.put(R.id.control_container, 2);
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.palette_view, 4);
    }

    // views
    private final RelativeLayout rootLayout;
    public final PaletteControlBar controlBar;
    public final MyControlContainer controlContainer;
    public final ProgressWebView webView;
    public final PaletteView paletteView;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ActivityPaletteOfficeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots: 1 control bar, 2 container, 3 web view, 4 palette view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's marker tag is cleared; the children are found by id.
        this.rootLayout.setTag(null);
        this.controlBar = (PaletteControlBar) bindings[1];
        this.controlContainer = (MyControlContainer) bindings[2];
        this.webView = (ProgressWebView) bindings[3];
        this.paletteView = (PaletteView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices with no variables; it keeps hasPendingBindings true until the next
            // pass.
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under the lock; no view is touched.
            mDirtyFlags = 0;
        }
    }

    public static ActivityPaletteOfficeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPaletteOfficeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and builds this binding in one call.
        return DataBindingUtil.<ActivityPaletteOfficeBinding>inflate(inflater, R.layout.activity_palette_office, root, attachToRoot, bindingComponent);
    }

    public static ActivityPaletteOfficeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPaletteOfficeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the root element's layout parameters are not applied.
        return bind(inflater.inflate(R.layout.activity_palette_office, null, false), bindingComponent);
    }

    public static ActivityPaletteOfficeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPaletteOfficeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_palette_office carries this tag; any other view throws.
        if (!"layout/activity_palette_office_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPaletteOfficeBinding(bindingComponent, view);
    }
}
