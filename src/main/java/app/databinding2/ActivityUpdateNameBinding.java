/*
 * Keeps the name input and the activity's observable name field in step in both directions, and
 * makes the activity the submit button's click handler. setActivity stores the activity and sets
 * bit 0x2. executeBindings then registers the activity's name field in observer slot 0, so a later
 * set on that field reaches onFieldChange and sets bit 0x1. Typed text flows the other way through
 * nameInputListener, which is installed as a text watcher only on a full invalidate (bit 0x4).
 * Because that listener writes activity.name, each edit also fires the field's change and
 * schedules another pass that sets the text.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import adapters.TextViewBindingAdapter;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.user.UpdateNameActivity;

/**
 * Binding for activity_update_name: the name input is bound both ways to the activity's name field and the
 * submit button sends clicks to the activity.
 */
public class ActivityUpdateNameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, the input and the button are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    public final EditText nameInput;
    public final Button submitButton;
    // variables
    private UpdateNameActivity activity;
    // writes the edited text back into activity.name
    private final InverseBindingListener nameInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read fresh on every change, so the value written is whatever the input
            // holds at that moment.
            String text = TextViewBindingAdapter.getTextString(nameInput);
            UpdateNameActivity activity = ActivityUpdateNameBinding.this.activity;
            // With no activity or no name field, the edit stays in the view and nothing is written
            // back.
            if (activity != null && activity.name != null) {
                activity.name.set(text);
            }
        }
    };
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ActivityUpdateNameBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: slot 0, the activity's name, registered during executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameInput = (EditText) bindings[1];
        this.nameInput.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full invalidate; it passes every mask in executeBindings and is the only
            // bit that installs the text watcher.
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
        boolean variableSet = true;
        switch (variableId) {
            // 1 selects the activity variable, the same id passed to notifyPropertyChanged; other
            // ids return false.
            case 1 :
                setActivity((UpdateNameActivity) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setActivity(UpdateNameActivity Activity) {
        // Only the activity is stored here. Its name field is registered in executeBindings, so
        // changes to that field are observed only after a bind has run.
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public UpdateNameActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any change of the observed field (id 0 = all of it) rebinds what reads it.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpdateNameActivity activity = this.activity;
        String name = null;
        // Any of 0x1, 0x2 or 0x4 rebuilds the text. Example: activity.name.set("A") sets 0x1, and
        // 0x1 & 0x7 is nonzero, so the text is reset; 0x1 & 0x6 is 0, so the button is left alone.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> nameField = activity != null ? activity.name : null;
            // Registering on each pass moves slot 0 to the current activity's field; a null field
            // only drops the previous registration.
            updateRegistration(0, nameField);
            name = nameField != null ? nameField.get() : null;
            TextViewBindingAdapter.setText(this.nameInput, name);
        }
        // Only a new activity (0x2) or a full invalidate (0x4) touches the button; a null activity
        // clears its click listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.submitButton.setOnClickListener(activity);
        }
        // Because only a full invalidate installs the watcher, it is set once per invalidateAll
        // rather than on every text or activity change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.nameInputListener);
        }
    }

    public static ActivityUpdateNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUpdateNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityUpdateNameBinding>inflate(inflater, R.layout.activity_update_name, root, attachToRoot, bindingComponent);
    }

    public static ActivityUpdateNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUpdateNameBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and unattached, then checked for its tag in
        // bind.
        return bind(inflater.inflate(R.layout.activity_update_name, null, false), bindingComponent);
    }

    public static ActivityUpdateNameBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUpdateNameBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_update_name carries this tag; any other view throws.
        if (!"layout/activity_update_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdateNameBinding(bindingComponent, view);
    }
}
