/*
 * Gives typed access to the two-button tip dialog's views and puts one click listener on both
 * buttons. A caller gets an instance from inflate or bind, and bind checks the root view's layout
 * tag before it constructs anything. The constructor maps the view tree into a slot array, then
 * calls invalidateAll to queue the first binding pass. setClickListener stores the listener, sets
 * a dirty bit and asks for a rebind. executeBindings later reads and clears the dirty bits under
 * the object lock and applies the listener. Those bits are the state that setters, invalidateAll,
 * hasPendingBindings and executeBindings share.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;

public class DialogTipBoxTwoButtonBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the casts in the constructor; for example, the content text is
     * put at 3 and read back as bindings[3], while slots 0 to 2 go to the root and the two
     * buttons.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(com.shuyu.waveview.R.id.line1, 4);
        sViewsWithIds.put(R.id.line2, 5);
    }

    // views
    public final Button leftButton;
    public final Button rightButton;
    public final View line1;
    public final View line2;
    public final LinearLayout rootLayout;
    public final TextView contentText;
    // variables
    private View.OnClickListener mClickListener;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public DialogTipBoxTwoButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 6 is the slot count: the root, the two buttons, and the three id-mapped views in
        // slots 3 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.leftButton = (Button) bindings[1];
        // The root and both buttons have their tag set to null after mapping, while line1, line2
        // and contentText keep their tags as they are.
        this.leftButton.setTag(null);
        this.rightButton = (Button) bindings[2];
        this.rightButton.setTag(null);
        this.line1 = (View) bindings[4];
        this.line2 = (View) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[3];
        setRootTag(root);
        // Queues the first pass, so the current listener, even a null one, is applied to both
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x2 on its own already makes executeBindings
            // apply every value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or from any setter call until executeBindings resets
            // the flags to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 16 is the same variable id that setClickListener reports through
            // notifyPropertyChanged; a value of another type fails the cast, and any other id
            // changes nothing and returns false.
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
        // The field is written outside the lock; the dirty bit and rebind request that follow make
        // executeBindings pick up the new value.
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
            // Copying and clearing under the lock means that a setter running after this point
            // sets its bit again and schedules another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 covers both bits; after only setClickListener the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so both buttons are rebound with the same listener, which has to tell them
        // apart by the clicked view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftButton.setOnClickListener(clickListener);
            this.rightButton.setOnClickListener(clickListener);
        }
    }

    public static DialogTipBoxTwoButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogTipBoxTwoButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.dialog_tip_box_two_button, root, attachToRoot, bindingComponent);
    }

    public static DialogTipBoxTwoButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogTipBoxTwoButtonBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the layout tag
        // check still applies.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.dialog_tip_box_two_button, null, false), bindingComponent);
    }

    public static DialogTipBoxTwoButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogTipBoxTwoButtonBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, including one whose tag is null, fails this check
        // and throws with the tag in the message.
        if (!"layout/dialog_tip_box_two_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTipBoxTwoButtonBinding(bindingComponent, view);
    }
}
