/*
 * Pushes one string into the tip text view of an empty-page layout that also holds an image. The
 * constructor resolves three slots once; setText stores the value, marks bit 0x1 and requests a
 * rebind. executeBindings takes and clears the bits under the lock and passes the string to
 * TextViewBindingAdapter. bind accepts only roots carrying this layout's tag.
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
 * Binding for binding_view_empty_content: the picture and tip of an empty page.
 */
public class BindingViewEmptyContentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the one view without a binding tag, the image, at slot 2.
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
    private String text;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public BindingViewEmptyContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and tip at 0 and 1 by tag, and the image at 2 by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag that mapBindings matched the view by.
        this.rootLayout.setTag(null);
        this.tipText = (TextView) bindings[1];
        this.tipText.setTag(null);
        this.emptyImage = (ImageView) bindings[2];
        setRootTag(root);
        // Replaces the initial -1 with the everything bit 0x2 and schedules the first pass, so the
        // tip is written even before setText.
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
        // Only id 40 is taken. A non-String value fails the cast, and other ids return false.
        switch (variableId) {
            case 40 :
                setText((String) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Writes the field before setting bit 0x1, so the pass triggered afterwards reads the new
     * text.
     */
    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change callbacks are notified with id 40, matching setVariable.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public String getText() {
        return text;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under one lock keeps a setter that runs mid-pass from
        // losing its bit.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        // 0x3 is the text bit plus the everything bit. Flags of 0x1 after setText or 0x2 after
        // invalidateAll both give a non-zero AND, so the tip is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tipText, text);
        }
    }

    public static BindingViewEmptyContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BindingViewEmptyContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BindingViewEmptyContentBinding>inflate(inflater, R.layout.binding_view_empty_content, root, attachToRoot, bindingComponent);
    }

    public static BindingViewEmptyContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BindingViewEmptyContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent the root's XML layout parameters are not applied; bind then checks the
        // tag.
        return bind(inflater.inflate(R.layout.binding_view_empty_content, null, false), bindingComponent);
    }

    public static BindingViewEmptyContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BindingViewEmptyContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from binding_view_empty_content carries this tag; any other view throws.
        if (!"layout/binding_view_empty_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingViewEmptyContentBinding(bindingComponent, view);
    }
}
