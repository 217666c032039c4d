/*
 * Binds one filter option row: a String item drives the title text, and a Boolean selected drives
 * the title color and whether the check image shows. Each setter stores its value, sets its own
 * dirty bit under the instance lock, notifies observers and requests a rebind. executeBindings
 * later takes the accumulated bits and updates only the views whose inputs changed. Bit 0x1 is
 * item, 0x2 is selected and 0x4 is the full refresh set by invalidateAll.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextViewBindingAdapter;
import com.zaltano.acc369school.R;

/**
 * Binding for adapter_simple_filter_item: one filter choice; the selected one is blue and checked.
 */
public class AdapterSimpleFilterItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map: both views are found through the binding tags in the layout, which the
     * constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    public final TextView titleText;
    public final ImageView checkView;
    // variables
    private String item;
    /**
     * Kept boxed so it may be null; a null is bound as not selected.
     */
    private Boolean selected;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public AdapterSimpleFilterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.checkView = (ImageView) bindings[2];
        this.checkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-refresh bit, which both masks in executeBindings
            // include, so the first pass sets the text, the color and the check visibility.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        switch (variableId) {
            // These ids match the ones passed to notifyPropertyChanged in the setters; any other
            // id returns false and changes nothing, while a value of the wrong type throws
            // ClassCastException in the cast.
            case 46 :
                setItem((String) variable);
                break;
            case 48 :
                setSelected((Boolean) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(String Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public String getItem() {
        return item;
    }

    public void setSelected(Boolean Selected) {
        // The value is stored before the bit is set and the rebind requested, so the pass that
        // sees the bit reads the new value.
        this.selected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public Boolean getSelected() {
        return selected;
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
            mDirtyFlags = 0;
        }
        String item = this.item;
        // safeUnbox turns a null selected into false.
        boolean selected = DynamicUtil.safeUnbox(this.selected);
        // Mask 0x5 is the item bit plus the full-refresh bit. Example: after only setItem the
        // flags are 0x1; 0x1 & 0x5 is 1, so the text is set, while 0x1 & 0x6 is 0, so the color
        // and the check are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, item);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When selected, the first color is used and the check is shown; otherwise the second
            // color is used and the check is GONE, so it takes no space in the row.
            this.titleText.setTextColor(selected ? 0xFF2F8CF0 : 0xFF333333);
            this.checkView.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    public static AdapterSimpleFilterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterSimpleFilterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterSimpleFilterItemBinding>inflate(inflater, R.layout.adapter_simple_filter_item, root, attachToRoot, bindingComponent);
    }

    public static AdapterSimpleFilterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterSimpleFilterItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_simple_filter_item, null, false), bindingComponent);
    }

    public static AdapterSimpleFilterItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterSimpleFilterItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from adapter_simple_filter_item carries this tag; any other view throws.
        if (!"layout/adapter_simple_filter_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterSimpleFilterItemBinding(bindingComponent, view);
    }
}
