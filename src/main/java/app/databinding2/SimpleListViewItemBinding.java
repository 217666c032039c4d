/*
 * Connects the simple list item layout, an image view and a text view under a linear layout, to a
 * binding object. The constructor maps the inflated tree into the view fields, hands the root to
 * the binding and marks everything dirty so a rebind is scheduled. Every static inflate and bind
 * helper ends in that constructor, and bind first checks the root's layout tag. The label variable
 * is stored and returned, while executeBindings only clears the pending flags.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;

public class SimpleListViewItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to their slot in the bindings array; slot 0 is the root, so the id-keyed views
     * take slots 1 and 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.tv, 2);
    }

    // views
    public final android.widget.ImageView icon;

    private final android.widget.LinearLayout root;

    public final android.widget.TextView text;

    // variables
    private String label;
    // runtime

    private long mDirtyFlags = -1;

    public SimpleListViewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // mapBindings walks the root's tree and fills a three-slot array: root at 0, then the
        // views registered in sViewsWithIds at their given indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        this.root = (android.widget.LinearLayout) bindings[0];
        // The root's tag held the layout marker that bind checks; it is cleared here before
        // setRootTag associates this binding with the root view.
        this.root.setTag(null);
        this.text = (android.widget.TextView) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is this class's invalidate-all bit; any nonzero value makes hasPendingBindings
            // return true until executeBindings resets the flags to zero.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 46 is the only one handled; any other id returns false so the caller
            // learns this layout does not declare it.
            case 46:
                setLabel((String) variable);
                return true;
        }
        return false;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the same lock keeps a change that arrives during a
        // pass for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * The overloads without a component fall back to DataBindingUtil's default component.
     */
    public static SimpleListViewItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SimpleListViewItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                    DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SimpleListViewItemBinding>inflate(inflater, R.layout.adapter_simple_listview_item, root, attachToRoot, bindingComponent);
    }
    public static SimpleListViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SimpleListViewItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false yields a detached view, which bind
        // then checks and wraps.
        return bind(inflater.inflate(R.layout.adapter_simple_listview_item, null, false), bindingComponent);
    }
    public static SimpleListViewItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SimpleListViewItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with a null tag, fails this check; the
        // message includes whatever tag was found.
        if (!"layout/adapter_simple_listview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleListViewItemBinding(bindingComponent, view);
    }
}
