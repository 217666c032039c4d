/*
 * Gives typed access to the two-button dialog's title, content, buttons and divider lines, and
 * applies one shared click listener to both button TextViews. The static factories inflate the
 * layout or wrap an existing view; bind rejects a view whose root tag is wrong. The constructor
 * fills the fields from a seven-slot array and calls invalidateAll. After that, setClickListener
 * and invalidateAll only set dirty bits and ask for a rebind, and executeBindings takes and clears
 * those bits under the lock before it pushes the listener onto the buttons.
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

public class DialogTwoButtonBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes; slots 3 to 6 hold the title, content and two
     * lines, and any change here must match the indexes the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.tv_content, 4);
        sViewsWithIds.put(com.shuyu.waveview.R.id.line1, 5);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.line2, 6);
    }

    // views
    public final View line1;
    public final View line2;
    public final LinearLayout rootLayout;
    public final TextView contentText;
    public final TextView leftButton;
    public final TextView rightButton;
    public final TextView titleText;
    // variables
    private View.OnClickListener mClickListener;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public DialogTwoButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the two buttons at 1 and 2, and the id-mapped views at 3 to
        // 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.line1 = (View) bindings[5];
        this.line2 = (View) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[4];
        this.leftButton = (TextView) bindings[1];
        // Only the root and the two buttons are cleared with setTag(null); the title, content and
        // line views keep their tags.
        this.leftButton.setTag(null);
        this.rightButton = (TextView) bindings[2];
        this.rightButton.setTag(null);
        this.titleText = (TextView) bindings[3];
        setRootTag(root);
        // Queues the first pass, so the buttons get the listener field's current value, which is
        // null if nothing has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits, since 0x2 alone already makes the next pass apply the
            // listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports work left until executeBindings zeroes the flags; a fresh instance reports
            // true because of the constructor's invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 16 is the one setClickListener passes to notifyPropertyChanged; a value that is
            // not an OnClickListener throws on the cast, and an unknown id returns false with no
            // effect.
            case 16:
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        // Storing first and then setting bit 0x1 under the lock makes sure the pass that follows
        // sees the new listener.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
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
            // The bits are taken and reset together under the lock; a setter that runs later sets
            // its bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 matches the listener bit 0x1 or the invalidation bit 0x2; for example, flags of 0x2
        // from invalidateAll give 0x2 & 0x3 = 0x2, so both TextViews get the same listener again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftButton.setOnClickListener(clickListener);
            this.rightButton.setOnClickListener(clickListener);
        }
    }

    public static DialogTwoButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogTwoButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_two_button, root, attachToRoot, bindingComponent);
    }

    public static DialogTwoButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogTwoButtonBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root, which
        // bind then checks and wraps.
        return bind(inflater.inflate(R.layout.dialog_two_button, null, false), bindingComponent);
    }

    public static DialogTwoButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogTwoButtonBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view whose tag differs from this layout's tag string, including a view
        // with no tag.
        if (!"layout/dialog_two_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTwoButtonBinding(bindingComponent, view);
    }
}
