/*
 * Holds references to the views of a message-code verification screen: a tip text, a mobile row, a
 * username edit, a send-code button, a code edit and a confirm button. No variables are held, so
 * setVariable accepts nothing and executeBindings only clears the dirty flag. Callers work with
 * the public view fields directly.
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
import com.zaltano.framework.view.customview.ClearEditText;
import com.zaltano.framework.view.customview.ConditionButton;

/**
 * Generated DataBinding class for activity_verify_msg_code.xml
 */
public class VerifyMsgCodeBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    public final ConditionButton confirmButton;
    public final ConditionButton sendMsgCodeButton;
    public final ClearEditText msgCodeEdit;
    public final ClearEditText usernameEdit;
    public final LinearLayout rootLayout;
    public final LinearLayout mobileLayout;
    public final TextView tipText;

    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // The six views are found by resource id instead of a binding tag, each mapped to the slot
        // of the bindings array it is read from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 1);
        sViewsWithIds.put(R.id.ll_mobile, 2);
        sViewsWithIds.put(R.id.et_username, 3);
        sViewsWithIds.put(R.id.btn_send_msg_code, 4);
        sViewsWithIds.put(R.id.et_msg_code, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }

    public VerifyMsgCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: slot 0 is the root layout found by its tag; slots 1 to 6 are filled through
        // the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Only the root, found by tag, has its tag cleared; the views in slots 1 to 6 keep
        // whatever tag they carry.
        this.confirmButton = (ConditionButton) bindings[6];
        this.sendMsgCodeButton = (ConditionButton) bindings[4];
        this.msgCodeEdit = (ClearEditText) bindings[5];
        this.usernameEdit = (ClearEditText) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobileLayout = (LinearLayout) bindings[2];
        this.tipText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit only keeps hasPendingBindings true until the next pass clears it.
                dirtyFlags = 0x1L;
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
            // Every id returns false, as no variable is held.
            return false;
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
            // Clearing the flags is the whole pass, so afterwards hasPendingBindings reports
            // false.
            this.dirtyFlags = 0;
        }
    }

    public static VerifyMsgCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VerifyMsgCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VerifyMsgCodeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_verify_msg_code, root, attachToRoot, bindingComponent);
    }

    public static VerifyMsgCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VerifyMsgCodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_verify_msg_code, null, false), bindingComponent);
    }

    public static VerifyMsgCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VerifyMsgCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for the activity_verify_msg_code layout is accepted; any other view
        // makes bind throw a RuntimeException naming the tag found.
        if (!"layout/activity_verify_msg_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VerifyMsgCodeBinding(bindingComponent, view);
    }
}
