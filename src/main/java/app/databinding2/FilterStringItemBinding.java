/*
 * Binds a filter row of one string: a LinearLayout root with a single TextView that shows the
 * string passed to setText, or to setVariable with id 48 or 46. No observable is registered, so
 * the text changes only when the setter is called again; the setter sets a dirty bit and schedules
 * a rebind. The selected flag is kept for getSelected and is not read when binding.
 */
package app.databinding2;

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

public class FilterStringItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x2 means the text changed and 0x4 means invalidateAll. The invalidateAll call in the
     * constructor replaces the initial -1.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private boolean selected;
    private String text;
    public final TextView textView;

    /**
     * Stores the flag only; no dirty bit or rebind follows.
     */
    public void setSelected(boolean selecteds) {
        this.selected = selecteds;
    }
    public boolean getSelected() {
        return selected;
    }
    public void setText(String texts) {
        this.text = texts;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public String getText() {
        return text;
    }

    public FilterStringItemBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves no observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Both views are found through their tags, so no id map is needed: the root is slot 0 and
        // the text is slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
                this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
                this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (48 == variableId) {
                // The cast unboxes a Boolean; a null value throws NullPointerException and a value
                // of another type throws ClassCastException.
                setSelected((boolean) variable);
            }
            else if (46 == variableId) {
                setText((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textTextGetText = this.text;

        // Mask 0x6 covers setText and invalidateAll. For example, setText("A") sets 0x2 and the
        // next pass shows "A"; a null text is passed to setText as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textTextGetText);
        }
    }

    public static FilterStringItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FilterStringItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FilterStringItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_filter_string_item, root, attachToRoot, bindingComponent);
    }
    public static FilterStringItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FilterStringItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_filter_string_item, null, false), bindingComponent);
    }
    public static FilterStringItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FilterStringItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/adapter_filter_string_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FilterStringItemBinding(bindingComponent, view);
    }
}
