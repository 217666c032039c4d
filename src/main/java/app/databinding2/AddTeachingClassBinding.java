/*
 * Binds an add-teaching-class screen, with a root LinearLayout, a ClearEditText and a submit
 * Button, to an AddTeachingClassActivity. Text flows both ways. executeBindings copies the
 * activity's inviteCode ObservableField into the input and enables the button only when that text
 * is non-empty. An InverseBindingListener, installed as the input's text watcher, writes each edit
 * back into the same field. A bitmask in mDirtyFlags is shared by the setter, the field-change
 * callback and executeBindings; it records what changed so that each rebind writes only the
 * affected views. The click listener object is created once and re-targeted at the current
 * activity on later rebinds.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.teachingClass.AddTeachingClassActivity;
import com.zaltano.framework.view.customview.ClearEditText;

import adapters.TextViewBindingAdapter;

public class AddTeachingClassBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final Button submitButton;
    private AddTeachingClassActivity mActivity;
    /**
     * Dirty bits: 1 means the inviteCode field reported a change, 2 means setActivity was called,
     * and 4 means a full invalidate. The value starts at -1, with every bit set, until the
     * constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1;
    private AddTeachingClassClickListener mActivityOnClickListener;
    private final LinearLayout rootLayout;
    private final ClearEditText nameInput;
    /**
     * Created in the constructor, but attached to nameInput only on passes where bit 4 is set,
     * which means once per full invalidate.
     */
    private InverseBindingListener nameInputInverseListener;
    
    public AddTeachingClassBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Writes the edited text back into the activity's observable field
        this.nameInputInverseListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The listener runs only after an edit, so nameInput has been assigned by the time
                // this line reads it.
                String callbackArg_0 = TextViewBindingAdapter.getTextString(AddTeachingClassBinding.this.nameInput);
                // If no activity is bound yet, or its inviteCode field is null, the edited text is
                // dropped instead of stored.
                boolean activityJavaLangObjectNull = AddTeachingClassBinding.this.mActivity != null ? true : false;
                boolean activityCastActivityNonnullInviteCodeJavaLangObjectNull = false;
                if (activityJavaLangObjectNull) {
                    ObservableField<String> inviteCodeObservableField = AddTeachingClassBinding.this.mActivity.inviteCode;
                    activityCastActivityNonnullInviteCodeJavaLangObjectNull = inviteCodeObservableField == null ? false : true;
                    if (activityCastActivityNonnullInviteCodeJavaLangObjectNull) {
                        inviteCodeObservableField.set(callbackArg_0);
                    }
                }
            }
        };
        // The 3 views are collected by binding index. Clearing each view's tag afterwards frees
        // the tag for other use, and setRootTag ties this binding to the root view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameInput = (ClearEditText) bindings[1];
        this.nameInput.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view, including installing the text
        // watcher, which happens only on a full invalidate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough: the masks 7, 6 and 4 in executeBindings all include it, so
            // the next pass refreshes the text, button state, text watcher and click listener.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit not yet consumed means the views lag behind the data; executeBindings resets
            // the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Other ids return false, so the caller learns that this
        // layout has no such variable. A value of the wrong type for id 1 throws
        // ClassCastException.
        switch (variableId) {
            case 1:
                setActivity((AddTeachingClassActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the activity, marks bit 2 and schedules a rebind. The new activity's inviteCode is
     * registered as the observed field during that rebind, not here.
     */
    public void setActivity(AddTeachingClassActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public AddTeachingClassActivity getActivity() {
        return this.mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field id 0 is the inviteCode ObservableField that executeBindings
                // registers through updateRegistration.
                return onChangeActivityName((ObservableField<String>)((ObservableField) object), fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeActivityName(ObservableField<String> ActivityName, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks bit 1, and returning true makes the base class request a rebind, so
            // a set() on inviteCode refreshes the input and the button.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        ObservableField<String> activityName;
        boolean activityNameJavaLangObjectNull;
        String activityNameGet;
        AddTeachingClassClickListener activityOnClickListener;
        boolean activityNameGetJavaLangObjectNull;
        long dirtyFlags;
        // The flags are read and cleared under the lock. A change that arrives while views are
        // being written then sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddTeachingClassActivity activity = this.mActivity;
        // Any of bits 1, 2 or 4 recomputes the text. Example: after setActivity on a settled
        // binding the flags are 2. Then 7 & 2 is nonzero, so the text and enabled state are
        // refreshed, and 6 & 2 is nonzero, so the click listener is refreshed. But 4 & 2 is zero,
        // so the text watcher is left alone.
        if ((7 & dirtyFlags) != 0) {
            activityName = activity != null ? activity.inviteCode : null;
            // Registering the current field, or null, at local id 0 replaces any earlier
            // registration, so changes to a previous activity's field stop reaching this binding.
            updateRegistration(0, activityName);
            activityNameJavaLangObjectNull = activityName != null ? true : false;
            if (activityNameJavaLangObjectNull) {
                activityNameGet = activityName.get();
            } else {
                activityNameGet = null;
            }
            // TextUtils.isEmpty is true for both null and a zero-length string, so the button is
            // enabled only when some text is present.
            activityNameGetJavaLangObjectNull = !TextUtils.isEmpty(activityNameGet) ? true : false;
            // The listener is rebuilt only when the activity changed or on a full invalidate. With
            // no activity it is null, which clears the button's click listener below.
            if ((6 & dirtyFlags) == 0 || activity == null) {
                activityOnClickListener = null;
            } else {
                AddTeachingClassClickListener addTeachingClassClickListener;
                // A single listener instance is kept for the binding's lifetime and re-targeted
                // through init.
                if (this.mActivityOnClickListener == null) {
                    addTeachingClassClickListener = new AddTeachingClassClickListener();
                    this.mActivityOnClickListener = addTeachingClassClickListener;
                } else {
                    addTeachingClassClickListener = this.mActivityOnClickListener;
                }
                activityOnClickListener = addTeachingClassClickListener.init(activity);
            }
        } else {
            activityNameGet = null;
            activityNameGetJavaLangObjectNull = false;
            activityOnClickListener = null;
        }
        if ((7 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, activityNameGet);
            this.submitButton.setEnabled(activityNameGetJavaLangObjectNull);
        }
        if ((4 & dirtyFlags) != 0) {
            // This runs only on full invalidates, so ordinary updates of the activity or the field
            // leave the watcher untouched.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.nameInputInverseListener);
        }
        if ((6 & dirtyFlags) != 0) {
            this.submitButton.setOnClickListener(activityOnClickListener);
        }
    }

    public static AddTeachingClassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent given, DataBindingUtil inflates the layout and returns this binding type. The
     * parent supplies layout params, and attachToRoot decides whether the view is added to it.
     */
    public static AddTeachingClassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AddTeachingClassBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_teaching_class, root, attachToRoot, bindingComponent);
    }

    public static AddTeachingClassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, then binds the resulting view.
     */
    public static AddTeachingClassBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_teaching_class, null, false), bindingComponent);
    }

    public static AddTeachingClassBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddTeachingClassBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Any other view, including the
        // root of a different layout, is rejected with a RuntimeException.
        if ("layout/activity_add_teaching_class_0".equals(view.getTag())) {
            return new AddTeachingClassBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Adapts the activity to View.OnClickListener by forwarding every click to the activity's
     * onClick.
     */
    public static class AddTeachingClassClickListener implements View.OnClickListener {
        private AddTeachingClassActivity value;

        /**
         * Returns null for a null activity, so the caller installs no listener; otherwise it
         * returns this same instance.
         */
        public AddTeachingClassClickListener init(AddTeachingClassActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
