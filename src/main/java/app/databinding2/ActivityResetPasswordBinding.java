/*
 * Binds the reset-password layout in two directions: two password fields mirror two
 * ObservableField strings of a view model, and the submit button is enabled only when both strings
 * are non-empty. Typing runs an inverse listener that writes the field's text into the model. The
 * model's change callback reaches onFieldChange, which sets a dirty bit, and executeBindings then
 * re-reads the values, re-registers the observers and updates the texts and the button state. The
 * click-listener and view-model setters also set bits. All bits live in mDirtyFlags, which is read
 * and cleared under the object's lock.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityResetPasswordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final android.widget.Button submitButton;
    public final com.zaltano.framework.view.customview.PasswordEditText newPasswordEditText;
    public final com.zaltano.framework.view.customview.PasswordEditText confirmPasswordEditText;
    public final android.widget.LinearLayout rootLayout;
    // variables
    private android.view.View.OnClickListener clickListener;
    private com.zaltano.acc369common.localbean.PasswordConfirmViewModel viewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener newPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(newPasswordEditText);
            // The current view model is read on each call, so a model set later receives the edits
            // made after that.
            com.zaltano.acc369common.localbean.PasswordConfirmViewModel viewModel = ActivityResetPasswordBinding.this.viewModel;
            boolean viewModelNewPasswordJavaLangObjectNull = false;
            viewModelNewPasswordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNewPasswordJavaLangObjectNull) {


                boolean viewModelNewPasswordJavaLangObjectNull1 = false;
                android.databinding.ObservableField<java.lang.String> viewModelNewPassword = null;
                viewModelNewPassword = viewModel.password;
                viewModelNewPasswordJavaLangObjectNull1 = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull1) {

                    // Setting the field notifies its observers. Through onFieldChange that sets
                    // bit 0x2 and schedules a pass that writes the same text back to the view.
                    viewModelNewPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Works like newPasswordWatcher, but for the confirm field and viewModel.repeatPassword, whose
     * change sets bit 0x1.
     */
    private android.databinding.InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordEditText);
            com.zaltano.acc369common.localbean.PasswordConfirmViewModel viewModel = ActivityResetPasswordBinding.this.viewModel;
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;
            viewModelConfirmPasswordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelConfirmPasswordJavaLangObjectNull) {


                boolean viewModelConfirmPasswordJavaLangObjectNull1 = false;
                android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
                viewModelConfirmPassword = viewModel.repeatPassword;
                viewModelConfirmPasswordJavaLangObjectNull1 = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull1) {

                    viewModelConfirmPassword.set(callbackArg_0);
                }
            }
        }
    };

    public ActivityResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable fields this binding can watch: local id 0 is
        // repeatPassword and local id 1 is password, matching the updateRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 2);
        // Four tagged views fill slots 0 to 3. No view is referenced only by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.submitButton = (android.widget.Button) bindings[3];
        this.submitButton.setTag(null);
        this.newPasswordEditText = (com.zaltano.framework.view.customview.PasswordEditText) bindings[1];
        this.newPasswordEditText.setTag(null);
        this.confirmPasswordEditText = (com.zaltano.framework.view.customview.PasswordEditText) bindings[2];
        this.confirmPasswordEditText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x10, so this bit alone makes all of them
                // match. It is also the only bit that attaches the text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 12 sets the click listener and id 8 sets the view model. Other ids return false,
            // and a value of the wrong type fails the cast.
            case 12 :
                setClickListener((android.view.View.OnClickListener) variable);
                break;
            case 8 :
                setViewModel((com.zaltano.acc369common.localbean.PasswordConfirmViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0x14, so it re-applies just the submit button's listener
            // and leaves the texts and the enabled state alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }
    public void setViewModel(com.zaltano.acc369common.localbean.PasswordConfirmViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x1b, 0x19 and 0x1a. A new model therefore re-reads both fields,
            // moves the observers onto its fields and refreshes both texts and the button.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public com.zaltano.acc369common.localbean.PasswordConfirmViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for repeatPassword and 1 for
        // password. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfirmPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(android.databinding.ObservableField<java.lang.String> ViewModelConfirmPassword, int fieldId) {
        switch (fieldId) {
            // ObservableField reports set with field id 0. Any other id is ignored and returns
            // false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(android.databinding.ObservableField<java.lang.String> ViewModelNewPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean viewModelNewPasswordNotEmptyViewModelConfirmPasswordNotEmpty = false;
        com.zaltano.acc369common.localbean.PasswordConfirmViewModel viewModel = this.viewModel;
        java.lang.String viewModelConfirmPasswordGet = null;
        java.lang.String viewModelNewPasswordGet = null;
        boolean viewModelNewPasswordNotEmpty = false;
        boolean viewModelConfirmPasswordNotEmpty = false;

        // 0x1b covers either field, the model or invalidate all, which are the inputs to the
        // button state. Only a change of the click listener alone (0x4) skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {

                // The confirm value is read here only if it or the model changed. When only the
                // password changed, the 0x40 branch reads it instead, if it is needed.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        viewModelConfirmPassword = viewModel.repeatPassword;
                    }
                    // Re-registering moves the observer onto the current model's field. With a
                    // null model or field, the observation for slot 0 is dropped.
                    updateRegistration(0, viewModelConfirmPassword);
                    if (viewModelConfirmPassword != null) {
                        viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                    }
                }
                android.databinding.ObservableField<java.lang.String> viewModelNewPassword = null;
                if (viewModel != null) {
                    viewModelNewPassword = viewModel.password;
                }
                updateRegistration(1, viewModelNewPassword);
                if (viewModelNewPassword != null) {
                    viewModelNewPasswordGet = viewModelNewPassword.get();
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing model or value counts
                // as empty.
                viewModelNewPasswordNotEmpty = !android.text.TextUtils.isEmpty(viewModelNewPasswordGet);
                // Derived bits are set only on the local copy: 0x40 for a non-empty password, 0x20
                // otherwise. For example, password "abc" sets 0x40, while password "" sets 0x20
                // and the confirm value is never examined.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelNewPasswordNotEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // the confirm password is only checked when the new password is not empty
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    viewModelConfirmPassword = viewModel.repeatPassword;
                }
                updateRegistration(0, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                }
                viewModelConfirmPasswordNotEmpty = !android.text.TextUtils.isEmpty(viewModelConfirmPasswordGet);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                // Only emptiness is checked, not equality. Password "abc" with confirm "" gives
                // false, and "abc" with "abd" gives true.
                viewModelNewPasswordNotEmptyViewModelConfirmPasswordNotEmpty = viewModelNewPasswordNotEmpty ? viewModelConfirmPasswordNotEmpty : false;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.submitButton.setEnabled(viewModelNewPasswordNotEmptyViewModelConfirmPasswordNotEmpty);
        }
        // Mask 0x14 matches a new click listener or invalidate all.
        if ((dirtyFlags & 0x14L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
        }
        // Mask 0x1a matches a password or model change, or invalidate all. After typing, this
        // writes back the value the watcher just stored.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.newPasswordEditText, viewModelNewPasswordGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The before, on and after callbacks are null, so only the inverse listener is
            // attached. This runs only under 0x10, not on ordinary field or model changes.
            TextViewBindingAdapter.setTextWatcher(this.newPasswordEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordWatcher);
        }
        // Mask 0x19 matches a confirm-field or model change, or invalidate all.
        // viewModelConfirmPasswordGet may have been filled by either earlier block.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordEditText, viewModelConfirmPasswordGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.repeatPassword
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.password is empty
        flag 6 (0x40L): viewModel.password is not empty
    flag mapping end*/

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityResetPasswordBinding>inflate(inflater, com.zaltano.acc369school.R.layout.activity_reset_password, root, attachToRoot, bindingComponent);
    }
    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_reset_password, null, false), bindingComponent);
    }
    public static ActivityResetPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityResetPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root that is not tagged for this layout is rejected with a RuntimeException.
        if (!"layout/activity_reset_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetPasswordBinding(bindingComponent, view);
    }
}
