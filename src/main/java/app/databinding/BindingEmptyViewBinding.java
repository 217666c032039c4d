/*
 * Binds one string, stored as searchText, into the tip text view of an empty-result layout and
 * leaves the picture untouched. The constructor maps three slots once; setSearchText stores the
 * value, sets bit 0x1 and requests a rebind. executeBindings then clears the bits under the lock
 * and pushes the string through TextViewBindingAdapter.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextViewBindingAdapter;
import com.zaltano.acc369common.R;

/**
 * Binding for binding_empty_view: the picture and tip shown when a search or list finds nothing.
 */
public class BindingEmptyViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image has no binding tag, so it is reached by id through slot 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty, 2);
    }

    // views
    private final LinearLayout rootLayout;
    public final TextView tipText;
    public final ImageView emptyImage;
    // variables
    private String searchText;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public BindingEmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root and 1 the tip, both found by tag, and 2 is the image from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipText = (TextView) bindings[1];
        this.tipText.setTag(null);
        // The image was found by id and carries no binding tag, so nothing is cleared on it.
        this.emptyImage = (ImageView) bindings[2];
        setRootTag(root);
        // Overwrites the initial -1 with the everything bit 0x2 and schedules the first pass, so
        // the tip is written even if no text is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Id 40 maps to the search text. Other ids return false, and a non-String value fails the
        // cast.
        switch (variableId) {
            case 40 :
                setSearchText((String) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The field is written before bit 0x1 is set, so the pass that bit triggers sees the new
     * string.
     */
    public void setSearchText(String SearchText) {
        this.searchText = SearchText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks added for property changes are notified with id 40, the same id setVariable
        // accepts.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public String getSearchText() {
        return searchText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and zeroed together under the lock; a setter call during the pass leaves
        // its bit for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String searchText = this.searchText;
        // 0x3 tests the text bit and the everything bit. Flags of 0x1 after setSearchText or 0x2
        // after invalidateAll both update the tip, and a null string is handed to the adapter as
        // is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tipText, searchText);
        }
    }

    public static BindingEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BindingEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BindingEmptyViewBinding>inflate(inflater, R.layout.binding_empty_view, root, attachToRoot, bindingComponent);
    }

    public static BindingEmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BindingEmptyViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.binding_empty_view, null, false), bindingComponent);
    }

    public static BindingEmptyViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BindingEmptyViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from binding_empty_view carries this tag; any other view throws.
        if (!"layout/binding_empty_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingEmptyViewBinding(bindingComponent, view);
    }
}
