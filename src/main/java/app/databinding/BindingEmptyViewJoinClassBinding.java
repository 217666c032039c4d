/*
 * Binds three values into an empty-state layout: one string into the tip, and a click listener and
 * a second string into the button. Each setter sets its own bit (0x1 text, 0x2 listener, 0x4
 * button text) and requests a rebind; invalidateAll sets 0x8, which every update also tests.
 * executeBindings clears the bits under the lock and updates only the views whose bits are set,
 * hiding the button when it has no text.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextViewBindingAdapter;
import com.zaltano.acc369common.R;

/**
 * Binding for binding_empty_view_join_class: the tip shown with no class joined and the button that leads
 * to joining one, whose clicks go to the click listener.
 */
public class BindingEmptyViewJoinClassBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image is the only untagged view and is reached by id through slot 3.
        sViewsWithIds.put(R.id.iv_empty, 3);
    }

    // views
    private final LinearLayout rootLayout;
    public final TextView tipText;
    public final Button joinButton;
    public final ImageView emptyImage;
    // variables
    private String text;
    private View.OnClickListener clickListener;
    private String emptyText;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public BindingEmptyViewJoinClassBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root, tip and button are found by binding tag at 0 to 2, and the image
        // by id at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipText = (TextView) bindings[1];
        this.tipText.setTag(null);
        this.joinButton = (Button) bindings[2];
        this.joinButton.setTag(null);
        this.emptyImage = (ImageView) bindings[3];
        setRootTag(root);
        // Sets flags to 0x8, replacing the initial -1, so the first pass sets the tip, the
        // listener and the button text together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Ids 40, 16 and 39 map to the text, the listener and the button text. Any other id
        // returns false, and a value of the wrong type fails its cast.
        switch (variableId) {
            case 40 :
                setText((String) variable);
                break;
            case 16 :
                setClickListener((View.OnClickListener) variable);
                break;
            case 39 :
                setEmptyText((String) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Writes the field before setting bit 0x1, so the next pass reads the new value.
     */
    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public String getText() {
        return text;
    }

    /**
     * Sets bit 0x2 alone, so a later pass rebinds the listener without touching either text.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setEmptyText(String EmptyText) {
        this.emptyText = EmptyText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public String getEmptyText() {
        return emptyText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and zeroed under one lock, so a setter running mid-pass keeps its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        View.OnClickListener clickListener = this.clickListener;
        String emptyText = this.emptyText;
        // Each mask pairs one setter bit with 0x8. After only setClickListener the flags are 0x2,
        // so 0x9 and 0xc give zero and only 0xa matches, leaving both texts alone.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tipText, text);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null listener is handed to the button as is, replacing any earlier one.
            this.joinButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The button's label comes from emptyText, not from text, which fills the tip. A null
            // or empty string leaves the button GONE, while a one-character string makes it
            // VISIBLE.
            TextViewBindingAdapter.setText(this.joinButton, emptyText);
            // Without a button text there is nothing to click.
            this.joinButton.setVisibility(emptyText == null || emptyText.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public static BindingEmptyViewJoinClassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BindingEmptyViewJoinClassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BindingEmptyViewJoinClassBinding>inflate(inflater, R.layout.binding_empty_view_join_class, root, attachToRoot, bindingComponent);
    }

    public static BindingEmptyViewJoinClassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BindingEmptyViewJoinClassBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the root's XML layout parameters are ignored; bind then verifies the
        // tag.
        return bind(inflater.inflate(R.layout.binding_empty_view_join_class, null, false), bindingComponent);
    }

    public static BindingEmptyViewJoinClassBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BindingEmptyViewJoinClassBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from binding_empty_view_join_class carries this tag; any other view throws.
        if (!"layout/binding_empty_view_join_class_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingEmptyViewJoinClassBinding(bindingComponent, view);
    }
}
