/*
 * Gives typed access to the title and time text views of the adapter_news_type_none row layout, so
 * list code can set them directly. A row is created through an inflate overload, or by bind on a
 * view that already carries the layout's tag. The constructor maps the views, drops the root's
 * tag, attaches itself to the root and asks for a first pass. Since the layout has no variables,
 * passes change no view and only reset the flags guarded by the instance lock.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

/**
 * Binding for adapter_news_type_none: a news row without a picture (title and time); no variables.
 */
public class AdapterNewsTypeNoneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only tv_title and tv_time are mapped, to slots 1 and 2; slot 0 is the root, which matches
     * the size 3 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
    }

    // views
    private final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView timeText;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public AdapterNewsTypeNoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.timeText = (TextView) bindings[2];
        setRootTag(root);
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
            // Reading and clearing inside one locked block means an invalidateAll that comes later
            // sets the bit again instead of being wiped; there are no views to update afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static AdapterNewsTypeNoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterNewsTypeNoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the row against it, so the parent's layout
        // params apply, and returns this binding for the row's root.
        return DataBindingUtil.<AdapterNewsTypeNoneBinding>inflate(inflater, R.layout.adapter_news_type_none, root, attachToRoot, bindingComponent);
    }

    public static AdapterNewsTypeNoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterNewsTypeNoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent the root has no layout params until it is added somewhere; the tag
        // check in bind still runs.
        return bind(inflater.inflate(R.layout.adapter_news_type_none, null, false), bindingComponent);
    }

    public static AdapterNewsTypeNoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterNewsTypeNoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from adapter_news_type_none carries this tag; any other view throws.
        if (!"layout/adapter_news_type_none_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterNewsTypeNoneBinding(bindingComponent, view);
    }
}
