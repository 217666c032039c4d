/*
 * Holds the views of one account row and the two values bound into it, a click listener and the
 * account text. Each setter sets a dirty bit (0x1 listener, 0x2 account) and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock and pushes only the affected
 * values into the views. invalidateAll sets 0x4 so that both values are applied. Instances come
 * from the static inflate and bind methods; bind checks the root's layout tag first.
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
import com.zaltano.acc369school.R;

/**
 * Binding for adapter_account_list: one remembered account with its delete button; both report clicks to
 * the click listener.
 */
public class AccountListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all three come back from mapBindings by position.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    public final TextView accountView;
    public final ImageView deleteView;
    // variables
    private View.OnClickListener clickListener;
    private String account;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public AccountListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 fixes the slots: 0 root, 1 account text, 2 delete image.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each view's marker tag frees the tag for other uses.
        this.rootLayout.setTag(null);
        this.accountView = (TextView) bindings[1];
        this.accountView.setTag(null);
        this.deleteView = (ImageView) bindings[2];
        this.deleteView.setTag(null);
        setRootTag(root);
        // Schedules the first pass even if no setter is called; the views then get a null listener
        // and null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is neither variable's bit, but it lies in both masks 0x5 and 0x6, so it forces
            // both updates.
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
        // 16 and 60 are the ids the setters pass to notifyPropertyChanged. Any other id returns
        // false, so the caller knows the variable is not declared here.
        boolean variableSet = true;
        switch (variableId) {
            case 16 :
                setClickListener((View.OnClickListener) variable);
                break;
            case 60 :
                setAccount((String) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        // The bit is set under the same lock that executeBindings uses to read and clear it, so a
        // change arriving during a pass is kept for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setAccount(String Account) {
        this.account = Account;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    public String getAccount() {
        return account;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given 0 observed fields, so no field change ever causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        String account = this.account;
        // Example: setAccount alone leaves 0x2; 0x2 & 0x5 is 0, so the listeners are untouched and
        // only the text is set. The first pass has 0x4 and runs both branches.
        if ((dirtyFlags & 0x5L) != 0) {
            // One listener serves both views, so it has to tell the row from the delete button by
            // the clicked view.
            this.accountView.setOnClickListener(clickListener);
            this.deleteView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.accountView, account);
        }
    }

    public static AccountListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AccountListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate both inflates the layout and builds its binding.
        return DataBindingUtil.<AccountListBinding>inflate(inflater, R.layout.adapter_account_list, root, attachToRoot, bindingComponent);
    }

    public static AccountListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AccountListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the root element's layout parameters are not applied.
        return bind(inflater.inflate(R.layout.adapter_account_list, null, false), bindingComponent);
    }

    public static AccountListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AccountListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from adapter_account_list carries this tag; any other view throws.
        if (!"layout/adapter_account_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountListBinding(bindingComponent, view);
    }
}
