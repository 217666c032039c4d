/*
 * Maps an inflated frame layout into public containers and two StateLayout pairs. It binds one
 * string, the empty message, into the text view that the empty-state pair shares. The constructor
 * resolves eight view slots once; setEmptyMessage stores the string, marks bit 0x1 and requests a
 * rebind. executeBindings later clears the bits under the lock and writes the text.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;

/**
 * Binding for base_view, the frame of the YsDataBinding screens: topbarContainer takes the top bar,
 * bindingContainer the screen's own layout, innerContainer an inner layer; contentLayout is the
 * empty tip showing emptyMessage and errorLayout the error view. Variable: emptyMessage.
 */
public class BaseViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to binding slots for the six views that have no binding tag; slots 0 and 1
     * are taken by tagged views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar_container, 2);
        sViewsWithIds.put(R.id.binding_container, 3);
        sViewsWithIds.put(R.id.inner_container, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
        sViewsWithIds.put(R.id.tv_error_tip, 7);
    }

    /**
     * One state area of the frame (the empty tip or the error view); container is its root.
     */
    public static class StateLayout {
        public final LinearLayout container;
        public final TextView text;

        StateLayout(LinearLayout container, TextView text) {
            this.container = container;
            this.text = text;
        }
    }

    // views
    public final FrameLayout container;
    public final TextView emptyText;
    public final FrameLayout topbarContainer;
    public final FrameLayout bindingContainer;
    public final FrameLayout innerContainer;
    public final StateLayout contentLayout;
    public final StateLayout errorLayout;
    // variables
    private String mEmptyMessage;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public BaseViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 is the root and 1 the empty text, both tagged; slots 2 to 7 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        // Id-mapped views carry no binding tag, so unlike slots 0 and 1 they are not cleared.
        this.topbarContainer = (FrameLayout) bindings[2];
        this.bindingContainer = (FrameLayout) bindings[3];
        this.innerContainer = (FrameLayout) bindings[4];
        // contentLayout reuses emptyText as its text, so contentLayout.text and emptyText are one
        // view and both show the empty message.
        this.contentLayout = new StateLayout((LinearLayout) bindings[5], emptyText);
        this.errorLayout = new StateLayout((LinearLayout) bindings[6], (TextView) bindings[7]);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 so the first pass writes the message even if it was
        // never set.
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
        // Id 40 is the only one taken. A non-String value throws ClassCastException at the cast,
        // and any other id falls through to false.
        switch (variableId) {
            case 40:
                setEmptyMessage((String) variable);
                return true;
        }
        return false;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.mEmptyMessage = emptyMessage;
        // Bit 0x1 marks the message as changed; the field is already written, so the pass reads
        // the new value.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public String getEmptyMessage() {
        return mEmptyMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under one lock means a setter that runs during the pass
        // leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String emptyMessage = mEmptyMessage;
        // Mask 0x3 joins the message bit and the everything bit: flags of 0x1 from setEmptyMessage
        // or 0x2 from invalidateAll both give a non-zero AND.
        if ((dirtyFlags & 0x3L) != 0) {
            emptyText.setText(emptyMessage);
        }
    }

    public static BaseViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BaseViewBinding>inflate(inflater, R.layout.base_view, root, attachToRoot, bindingComponent);
    }

    public static BaseViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BaseViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the root's XML layout parameters are not applied; bind then checks
        // the tag.
        return bind(inflater.inflate(R.layout.base_view, null, false), bindingComponent);
    }

    public static BaseViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from base_view carries this tag; any other view throws.
        if (!"layout/base_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseViewBinding(bindingComponent, view);
    }
}
