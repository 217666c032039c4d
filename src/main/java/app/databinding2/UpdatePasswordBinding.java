/*
 * Binds a password-change screen to a PasswordForm whose old, new and confirm passwords are
 * ObservableField<String> values, both ways. Model to view: executeBindings registers the three
 * fields as observable local fields 0 (confirm), 1 (old) and 2 (new); their changes set dirty bits
 * through onFieldChange, and the next pass writes the texts into the edits. View to model: text
 * watchers installed on a full rebind run inverse listeners that copy each edit's text back into
 * its field. Each pass also attaches the click listener and enables submit only when all three
 * passwords are non-empty.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import adapters.TextViewBindingAdapter;
import com.zaltano.acc369common.localbean.PasswordForm;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.PasswordEditText;

/**
 * Generated DataBinding class for activity_update_password.xml
 */
public class UpdatePasswordBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    public final Button submitButton;
    public final PasswordEditText oldPasswordEdit;
    public final PasswordEditText newPasswordEdit;
    public final PasswordEditText confirmPasswordEdit;
    public final LinearLayout rootLayout;

    // variables
    private View.OnClickListener clickListener;
    private PasswordForm form;

    /**
     * On each text change of the old password edit, its text is read and stored into
     * form.oldPassword; with no form or a null field the text is not stored anywhere.
     */
    private InverseBindingListener oldPasswordAttrListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of form.oldPassword.get()
            String inner_form_oldPassword_get = TextViewBindingAdapter.getTextString(oldPasswordEdit);
            // try to set it
            PasswordForm c__form = form;
            if (c__form != null) {
                ObservableField<String> c_c_form_oldPassword = c__form.oldPassword;
                if (c_c_form_oldPassword != null) {
                    c_c_form_oldPassword.set(inner_form_oldPassword_get);
                }
            }
        }
    };
    /**
     * Same copy-back for the new password edit into form.newPassword, with the same handling of a
     * null form or field.
     */
    private InverseBindingListener newPasswordAttrListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of form.newPassword.get()
            String inner_form_newPassword_get = TextViewBindingAdapter.getTextString(newPasswordEdit);
            // try to set it
            PasswordForm c__form = form;
            if (c__form != null) {
                ObservableField<String> c_c_form_newPassword = c__form.newPassword;
                if (c_c_form_newPassword != null) {
                    c_c_form_newPassword.set(inner_form_newPassword_get);
                }
            }
        }
    };
    /**
     * Same copy-back for the confirm edit into form.confirmPassword, again dropping the text when
     * form or field is null.
     */
    private InverseBindingListener confirmPasswordAttrListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of form.confirmPassword.get()
            String inner_form_confirmPassword_get = TextViewBindingAdapter.getTextString(confirmPasswordEdit);
            // try to set it
            PasswordForm c__form = form;
            if (c__form != null) {
                ObservableField<String> c_c_form_confirmPassword = c__form.confirmPassword;
                if (c_c_form_confirmPassword != null) {
                    c_c_form_confirmPassword.set(inner_form_confirmPassword_get);
                }
            }
        }
    };

    /**
     * Bits: 0x1 confirm text, 0x2 old text, 0x4 new text, 0x8 click listener, 0x10 form replaced,
     * 0x20 full rebind; 0x40, 0x80, 0x100 and 0x200 are set only on the local copy inside
     * executeBindings to steer that pass. -1 starts with all bits set.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public UpdatePasswordBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable local fields; which field sits in which slot is fixed by the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3);
        // Five views found by tag: slot 0 root layout, 1 old, 2 new, 3 confirm, 4 submit button.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        this.oldPasswordEdit = (PasswordEditText) bindings[1];
        this.oldPasswordEdit.setTag(null);
        this.newPasswordEdit = (PasswordEditText) bindings[2];
        this.newPasswordEdit.setTag(null);
        this.confirmPasswordEdit = (PasswordEditText) bindings[3];
        this.confirmPasswordEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the only bit that installs the text watchers, and it is part of every
                // other mask, so a full rebind refreshes all views as well.
                dirtyFlags = 0x20L;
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
        switch(variableId) {
            case 12 :
                setClickListener((View.OnClickListener) variable);
                break;
            case 8 :
                setForm((PasswordForm) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
    public void setForm(PasswordForm form) {
        // The form's fields are not registered here but in the next executeBindings, so changes to
        // the new form's fields are observed only from that pass on.
        this.form = form;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public PasswordForm getForm() {
        return form;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFormConfirmPassword((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeFormOldPassword((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeFormNewPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormConfirmPassword(ObservableField<String> FormConfirmPassword, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the notification an ObservableField sends when its value is set,
            // marks the confirm bit; other ids return false.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFormOldPassword(ObservableField<String> FormOldPassword, int fieldId) {
        switch (fieldId) {
            // Same rule for the old password field, marking bit 0x2.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFormNewPassword(ObservableField<String> FormNewPassword, int fieldId) {
        switch (fieldId) {
            // Same rule for the new password field, marking bit 0x4.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ObservableStringConfirmPwd = null;
        android.databinding.ObservableField<java.lang.String> PasswordFormOldPassword = null;
        java.lang.String ObservableStringOldPwd = null;
        boolean FormNewPasswordIsEmptyBoolean = false;
        boolean FormConfirmPasswordIsEmptyBoolean = false;
        boolean IfElseConfirmFormConfirmPasswordemptyAlwaysTrueElseFalse = false;
        android.databinding.ObservableField<java.lang.String> PasswordFormNewPassword = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String FormOldPasswordGet = null;
        android.databinding.ObservableField<java.lang.String> PasswordFormConfirmPassword = null;
        com.zaltano.acc369common.localbean.PasswordForm form = this.form;
        boolean IfElseConfirmFormOldPasswordemptyAlwaysTrueElseFalse = false;
        java.lang.String ObservableStringNewPwd = null;
        android.databinding.ObservableField<java.lang.String> PasswordFormOldPasswordIsEmptyBooleanFForm2 = null;

        // Mask 0x37 is any form-related change or a full rebind; everything feeding the edits or
        // the enabled state is computed inside it.
        if ((dirtyFlags & 0x37L) != 0) {


            // The confirm text is read for its edit only when it, the form or everything changed
            // (0x31).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (form != null) {
                        // read form.confirmPassword
                        PasswordFormConfirmPassword = form.confirmPassword;
                    }
                    // Registering even a null field keeps slot 0 matched to the current form; with
                    // no form the slot holds nothing to observe.
                    updateRegistration(0, PasswordFormConfirmPassword);


                    if (PasswordFormConfirmPassword != null) {
                        // read form.confirmPassword.get()
                        ObservableStringConfirmPwd = PasswordFormConfirmPassword.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (form != null) {
                        // read form.oldPassword
                        PasswordFormOldPassword = form.oldPassword;
                    }
                    updateRegistration(1, PasswordFormOldPassword);


                    if (PasswordFormOldPassword != null) {
                        // read form.oldPassword.get()
                        ObservableStringOldPwd = PasswordFormOldPassword.get();
                    }
            }

                // The new password is read on every change under 0x37, not only its own bit 0x4,
                // because the enabled state depends on it.
                if (form != null) {
                    // read form.newPassword
                    PasswordFormNewPassword = form.newPassword;
                }
                updateRegistration(2, PasswordFormNewPassword);


                if (PasswordFormNewPassword != null) {
                    // read form.newPassword.get()
                    ObservableStringNewPwd = PasswordFormNewPassword.get();
                }


                // read form.newPassword.get().isEmpty()
                FormNewPasswordIsEmptyBoolean = android.text.TextUtils.isEmpty(ObservableStringNewPwd);

            // Picks this pass's branch: 0x200 when a new password is present, 0x100 when it is
            // null or empty.
            if ((dirtyFlags & 0x37L) != 0) {

                    if(!FormNewPasswordIsEmptyBoolean) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
            }
        }

        // Only when a new password is present is the confirm field read and registered again; the
        // result is whether the confirm text is non-empty.
        if ((dirtyFlags & 0x200L) != 0) {

                if (form != null) {
                    // read form.confirmPassword
                    PasswordFormConfirmPassword = form.confirmPassword;
                }
                updateRegistration(0, PasswordFormConfirmPassword);


                if (PasswordFormConfirmPassword != null) {
                    // read form.confirmPassword.get()
                    ObservableStringConfirmPwd = PasswordFormConfirmPassword.get();
                }


                // read form.confirmPassword.get().isEmpty()
                FormConfirmPasswordIsEmptyBoolean = android.text.TextUtils.isEmpty(ObservableStringConfirmPwd);


                // read !form.confirmPassword.get().isEmpty()
                IfElseConfirmFormConfirmPasswordemptyAlwaysTrueElseFalse = !FormConfirmPasswordIsEmptyBoolean;
        }

        if ((dirtyFlags & 0x37L) != 0) {

                // the confirmation only counts when a new password was entered
                if(FormNewPasswordIsEmptyBoolean) {
                        IfElseConfirmFormConfirmPasswordemptyAlwaysTrueElseFalse = false;
                }
                // 0x80 means new and confirm are both non-empty, so the old password is checked
                // next; 0x40 leaves the enabled value false.
                if(IfElseConfirmFormConfirmPasswordemptyAlwaysTrueElseFalse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }

        // The old password is read and registered again in slot 1, and the button is enabled only
        // if it is non-empty too. Example: old "a", new "b", confirm "" sets 0x200, a false
        // confirm flag, then 0x40, so the button stays disabled; filling confirm with "b" sets
        // 0x80 and enables it.
        if ((dirtyFlags & 0x80L) != 0) {

                if (form != null) {
                    // read form.oldPassword
                    PasswordFormOldPasswordIsEmptyBooleanFForm2 = form.oldPassword;
                }
                updateRegistration(1, PasswordFormOldPasswordIsEmptyBooleanFForm2);


                if (PasswordFormOldPasswordIsEmptyBooleanFForm2 != null) {
                    // read form.oldPassword.get()
                    FormOldPasswordGet = PasswordFormOldPasswordIsEmptyBooleanFForm2.get();
                }


                // read !form.oldPassword.get().isEmpty()
                IfElseConfirmFormOldPasswordemptyAlwaysTrueElseFalse = !android.text.TextUtils.isEmpty(FormOldPasswordGet);
        }
        // Mask 0x28: the listener is reattached when it changes or on a full rebind.
        if ((dirtyFlags & 0x28L) != 0) {

            this.submitButton.setOnClickListener(clickListener);
        }
        // Recomputed on any form-related change, since any of the three texts can flip the result.
        if ((dirtyFlags & 0x37L) != 0) {

            this.submitButton.setEnabled(IfElseConfirmFormOldPasswordemptyAlwaysTrueElseFalse);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.oldPasswordEdit, ObservableStringOldPwd);
        }
        // Watchers go on only during a full rebind; the inverse listeners read this.form when they
        // run, so replacing the form needs no reinstall.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.oldPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, oldPasswordAttrListener);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPasswordAttrListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordAttrListener);
        }
        // Mask 0x34: the new password edit is updated when its field, the form or everything
        // changed.
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.newPasswordEdit, ObservableStringNewPwd);
        }
        // Mask 0x31: the confirm edit is updated when its field, the form or everything changed.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.confirmPasswordEdit, ObservableStringConfirmPwd);
        }
    }

    public static UpdatePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UpdatePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UpdatePasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_update_password, root, attachToRoot, bindingComponent);
    }

    public static UpdatePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UpdatePasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_update_password, null, false), bindingComponent);
    }

    public static UpdatePasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UpdatePasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for the activity_update_password layout is accepted; otherwise bind
        // throws a RuntimeException naming the tag found.
        if (!"layout/activity_update_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UpdatePasswordBinding(bindingComponent, view);
    }
}
