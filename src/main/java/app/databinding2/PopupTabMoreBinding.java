/*
 * Binds the views of the popup_tab_more layout and attaches one click listener to five tab rows
 * and the divider. The constructor takes eleven views from the inflated tree through mapBindings,
 * then invalidateAll marks everything dirty and schedules a pass. setClickListener, called
 * directly or through setVariable with id 12, stores the listener and sets dirty bit 1. The
 * scheduled executeBindings reads and clears the flags under the lock and, if bit 1 or bit 2 is
 * set, gives the same listener to all six views. Instances come from the static inflate and bind
 * methods, and bind requires the expected root tag.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaltano.acc369school.R;

public class PopupTabMoreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs that carry no binding tag to their slot in the bindings array; filled in the
     * static block at the end.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivLine;
    public final LinearLayout llFirst;
    public final LinearLayout llTabOne;
    public final LinearLayout llTabTwo;
    public final LinearLayout llTabThree;
    public final LinearLayout llTabFour;
    public final LinearLayout llSecond;
    public final LinearLayout llTabFive;
    private android.view.View.OnClickListener mClickListener;
    /**
     * Bit 1 means the click listener changed and bit 2 means a full refresh; the -1 set in the
     * constructor has every bit on until invalidateAll replaces it with 2.
     */
    private long mDirtyFlags;
    private final RelativeLayout rlPopup;
    public final RelativeLayout rlContainer;
    public final View viewDivider;

    public PopupTabMoreBinding(DataBindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0);
        this.mDirtyFlags = -1;
        // Eleven slots: 0 is the root, 1 to 6 are the views tagged for binding, and 7 to 10 come
        // from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, rootView, 11, sIncludes, sViewsWithIds);
        this.ivLine = (ImageView) bindings[8];
        this.llFirst = (LinearLayout) bindings[9];
        this.llTabOne = (LinearLayout) bindings[3];
        // Clearing the tag once the view is mapped leaves the view's tag free for other use.
        this.llTabOne.setTag(null);
        this.llTabTwo = (LinearLayout) bindings[4];
        this.llTabTwo.setTag(null);
        this.llTabThree = (LinearLayout) bindings[5];
        this.llTabThree.setTag(null);
        this.llTabFour = (LinearLayout) bindings[1];
        this.llTabFour.setTag(null);
        this.llSecond = (LinearLayout) bindings[10];
        this.llTabFive = (LinearLayout) bindings[2];
        this.llTabFive.setTag(null);
        this.rlPopup = (RelativeLayout) bindings[0];
        this.rlPopup.setTag(null);
        this.rlContainer = (RelativeLayout) bindings[7];
        this.viewDivider = (View) bindings[6];
        this.viewDivider.setTag(null);
        setRootTag(rootView);
        // Runs last so the first pass sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 2 alone is enough: executeBindings tests
            // both bits together.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true for the constructor's -1, since any nonzero value counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 12 is accepted; any other id returns false, so the caller can tell
            // the value was not taken.
            case 12:
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // The field is written outside the lock; the dirty bit set inside it is what makes the
        // next pass pick the value up.
        this.mClickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        // Binding is deferred, so the views get the listener only when executeBindings runs.
        super.requestRebind();
    }

    public android.view.View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // The mask 3 covers bits 1 and 2: after setClickListener the flags are 1 and 1 & 3 = 1;
        // after invalidateAll they are 2 and 2 & 3 = 2; both rebind. A null listener is passed on
        // too.
        if ((dirtyFlags & 3) != 0) {
            this.llTabOne.setOnClickListener(clickListener);
            this.llTabTwo.setOnClickListener(clickListener);
            this.llTabThree.setOnClickListener(clickListener);
            this.llTabFour.setOnClickListener(clickListener);
            this.llTabFive.setOnClickListener(clickListener);
            this.viewDivider.setOnClickListener(clickListener);
        }
    }

    public static PopupTabMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PopupTabMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and creates the binding for
        // it.
        return (PopupTabMoreBinding) DataBindingUtil.inflate(inflater, R.layout.popup_tab_more, root, attachToRoot, bindingComponent);
    }

    public static PopupTabMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PopupTabMoreBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root and binds it.
        return bind(inflater.inflate(R.layout.popup_tab_more, null, false), bindingComponent);
    }

    public static PopupTabMoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopupTabMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root gets this tag when the layout is processed for data binding, so a view from any
        // other layout fails here. A view with no tag also fails, and the message then prints
        // null.
        if ("layout/popup_tab_more_0".equals(view.getTag())) {
            return new PopupTabMoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // IDs for the four views that bind nothing, at slots 7 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_container, 7);
        sViewsWithIds.put(R.id.iv_line, 8);
        sViewsWithIds.put(R.id.ll_first, 9);
        sViewsWithIds.put(R.id.ll_second, 10);
    }
}
