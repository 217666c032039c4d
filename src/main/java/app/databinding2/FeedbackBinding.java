/*
 * Binds a feedback screen's views to a SettingFeedBackActivity's observable content text, in both
 * directions. The activity arrives through setActivity or setVariable. Each change ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes the flags under the lock and
 * updates only the views whose bits are set. Text typed into feedbackEdit flows back through
 * activityTextListener into activity.content, and content changes reach onFieldChange through the
 * registration made in executeBindings. The submit button is enabled only while the content is
 * non-empty, and clicks on it and on containerTwo go to the activity's onClick.
 */
package app.databinding2;

import adapters.TextViewBindingAdapter;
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.user.SettingFeedBackActivity;

public class FeedbackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final Button submitButton;
    public final EditText feedbackEdit;
    public final LinearLayout containerOne;
    public final LinearLayout containerTwo;
    // variables
    private SettingFeedBackActivity activity;
    private FeedbackBinding.ClickHandler clickHandler;
    // listeners
    private InverseBindingListener activityTextListener = new InverseBindingListener() {
        // Runs when feedbackEdit's text changes, once setTextWatcher has installed this listener.
        // The current text is copied into activity.content. When the activity or its content field
        // is null nothing is stored, so the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of activity.content.get()
            //         is activity.content.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(feedbackEdit);
            // localize variables for thread safety
            // activity.content
            ObservableField<String> activityContent = null;
            // activity
            SettingFeedBackActivity activity = FeedbackBinding.this.activity;
            // activity != null
            boolean activityJavaLangObjectNull = false;

            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {
                activityContent = activity.content;
                if (activityContent != null) {
                    activityContent.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bit 0x1 marks a change inside activity.content, 0x2 a new activity and 0x4 a full
     * invalidation. Starting at -1 sets every bit, so hasPendingBindings reports true until the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves one observable slot, slot 0, which executeBindings fills with
        // activity.content and onFieldChange dispatches.
        super(bindingComponent, root, 1);
        // Collects the four tagged views into an array indexed 0 to 3; with sViewsWithIds null, no
        // view is looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        this.feedbackEdit = (EditText) bindings[2];
        this.feedbackEdit.setTag(null);
        this.containerOne = (LinearLayout) bindings[0];
        this.containerOne.setTag(null);
        this.containerTwo = (LinearLayout) bindings[1];
        this.containerTwo.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because 0x4 alone is enough: every mask in
            // executeBindings (0x7, 0x6, 0x4) includes it, so the next pass rewrites all views.
            mDirtyFlags = 0x4L;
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
        switch (variableId) {
            // Variable id 1 is the activity. Any other id returns false, telling the caller the
            // variable is not part of this layout. A non-activity value under id 1 fails the cast.
            case 1 :
                setActivity((SettingFeedBackActivity) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(SettingFeedBackActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Bit 0x2 is in both the click mask 0x6 and the content mask 0x7, so a new activity
            // re-reads content and rewires clicks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public SettingFeedBackActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityText(ObservableField<String> AcitivityText, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 dirties the binding; other ids return false and cause no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Taking and zeroing the flags under one lock means that changes marked while the
            // views are being updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity.content
        ObservableField<String> activityContent = null;
        // android.text.TextUtils.isEmpty(activity.content.get())
        boolean androidTextTextUtilsIsEmptyActivityContentGet = false;
        // activity::onClick
        View.OnClickListener activityOnClickListener = null;
        // activity
        SettingFeedBackActivity activity = this.activity;
        // !android.text.TextUtils.isEmpty(activity.content.get())
        boolean androidTextTextUtilsIsEmptyActivityContentGetInverse = false;
        // activity.content.get()
        String activityContentGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (activity != null) {
                activityContent = activity.content;
            }

            // Points slot 0 at the current content field so later set calls on it come back
            // through onFieldChange. It is re-run on each content-related pass because the
            // activity may have changed.
            updateRegistration(0, activityContent);

            if (activityContent != null) {
                // read activity.content.get()
                activityContentGet = activityContent.get();
            }

            // TextUtils.isEmpty is true for null as well as for length 0, so a missing activity or
            // content field also counts as empty.
            androidTextTextUtilsIsEmptyActivityContentGet = TextUtils.isEmpty(activityContentGet);
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidTextTextUtilsIsEmptyActivityContentGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            androidTextTextUtilsIsEmptyActivityContentGetInverse = !androidTextTextUtilsIsEmptyActivityContentGet;

            // Example: after setActivity(a) the flags hold 0x2, so this branch runs and the lazily
            // created, reused ClickHandler is pointed at a. A pure content change (0x1) skips it
            // and leaves the installed listener alone.
            if ((dirtyFlags & 0x6L) != 0 && activity != null) {
                // activity::onClick
                activityOnClickListener = ((clickHandler == null) ? (clickHandler = new FeedbackBinding.ClickHandler()) : clickHandler).withActivity(activity);
            }
        }
        // When the activity is null the listener is null, and both views lose their click
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.submitButton.setOnClickListener(activityOnClickListener);
            this.containerTwo.setOnClickListener(activityOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With content "abc" the button is enabled; with "" or no activity it is disabled.
            this.submitButton.setEnabled(androidTextTextUtilsIsEmptyActivityContentGetInverse);
            TextViewBindingAdapter.setText(this.feedbackEdit, activityContentGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is attached only on a full invalidation, which the constructor triggers,
            // not on every content change.
            TextViewBindingAdapter.setTextWatcher(this.feedbackEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityTextListener);
        }
    }
    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FeedbackBinding)DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }
    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FeedbackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }
    public static FeedbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout is rejected with a
        // RuntimeException.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackBinding(bindingComponent, view);
    }

    // forwards clicks to the bound activity
    public static class ClickHandler implements View.OnClickListener {
        private SettingFeedBackActivity value;

        public ClickHandler withActivity(SettingFeedBackActivity value) {
            this.value = value;
            // Returning null for a null activity lets executeBindings clear the click listeners
            // instead of installing one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
