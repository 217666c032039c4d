/*
 * Looks up the control container and the drawing board inside the inflated layout once and keeps
 * them as public fields for callers to drive. mapBindings places each view by its slot in the
 * static id table. The constructor then casts the slots, hands the root's tag to the binding and
 * requests a pass. With no variables, that pass only clears the pending bit.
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
import com.zaltano.framework.view.palette.PaletteView;
import com.zaltano.framework.view.photo.MyControlContainer;

/**
 * Binding for view_palette_container: a control container holding a drawing board; no variables.
 */
public class ViewPaletteContainerBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.control_container, 1);
        // The root takes slot 0, so control_container and palette_view get 1 and 2, which gives
        // the array size of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.palette_view, 2);
    }

    // views
    private final FrameLayout rootLayout;
    public final MyControlContainer controlContainer;
    public final PaletteView paletteView;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ViewPaletteContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The cast throws ClassCastException if the view at this id in the layout is not a
        // MyControlContainer.
        this.controlContainer = (MyControlContainer) bindings[1];
        this.paletteView = (PaletteView) bindings[2];
        setRootTag(root);
        // Replaces the -1L start value with the single bit 0x1 and schedules the first
        // executeBindings.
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
            // Read and zeroed under one lock, so a concurrent invalidateAll either lands before
            // and is consumed, or lands after and stays pending.
            mDirtyFlags = 0;
        }
    }

    public static ViewPaletteContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewPaletteContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_palette_container into root, attaching it when
        // attachToRoot is true, and returns the binding it builds for that layout with the given
        // component.
        return DataBindingUtil.<ViewPaletteContainerBinding>inflate(inflater, R.layout.view_palette_container, root, attachToRoot, bindingComponent);
    }

    public static ViewPaletteContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewPaletteContainerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_palette_container, null, false), bindingComponent);
    }

    public static ViewPaletteContainerBinding bind(View view) {
        // Uses whatever component DataBindingUtil holds as its default, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewPaletteContainerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from view_palette_container carries this tag; any other view throws.
        if (!"layout/view_palette_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPaletteContainerBinding(bindingComponent, view);
    }
}
