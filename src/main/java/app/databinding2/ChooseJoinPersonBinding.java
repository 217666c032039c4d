/*
 * Binds the choose-join-person layout. The constructor finds six views and keeps each one in a
 * field. An activity, set through setActivity or setVariable, becomes the click listener of both
 * choice layouts. Setting it marks a dirty bit and requests a rebind. executeBindings later takes
 * and clears the bits under the instance lock, and it attaches the listener only when the activity
 * bit or the full-invalidation bit is set. The static factories either inflate the layout or wrap
 * an already inflated view, and both bind overloads end in the constructor.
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
import android.widget.TextView;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.qa.ChooseJoinPersonActivity;

public class ChooseJoinPersonBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slots 0 to 2 have no entry here, so
     * mapBindings finds those views by their tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivChooseOne;
    public final ImageView ivChooseTwo;
    public final RelativeLayout layoutOne;
    public final RelativeLayout layoutTwo;
    public final TextView textView;
    private final LinearLayout rootLayout;
    /**
     * Receives clicks on both choice layouts. It stays null until set, and a null value removes
     * the click handlers on the next rebind.
     */
    private ChooseJoinPersonActivity activity;

    /**
     * Bit 1 means the activity changed and bit 2 means everything must be rebound. The start value
     * -1 sets every bit, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ChooseJoinPersonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object bindings[] = ChooseJoinPersonBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        ivChooseOne = (ImageView) bindings[3];
        ivChooseTwo = (ImageView) bindings[4];
        rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared once the view is mapped, so only the field keeps the link to it.
        rootLayout.setTag(null);
        layoutOne = (RelativeLayout) bindings[1];
        layoutOne.setTag(null);
        layoutTwo = (RelativeLayout) bindings[2];
        layoutTwo.setTag(null);
        textView = (TextView) bindings[5];
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it requests sees all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 2 alone already makes executeBindings attach the
            // listener, so earlier bits add nothing.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any other id returns false. A non-activity object under id 16 throws
            // ClassCastException instead of being rejected.
            case 16: {
                setActivity((ChooseJoinPersonActivity) variable);
                return true;
            }
        }
        return false;
    }

    public void setActivity(ChooseJoinPersonActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers of this binding receive the same id that setVariable accepts.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public ChooseJoinPersonActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the reset happen in one locked step, so a setter running meanwhile
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final ChooseJoinPersonActivity activityJavaLangObject = activity;

        // the activity handles clicks on both choice layouts
        if ((dirtyFlags & 3L) != 0) {
            // Example: setActivity leaves the flags at 1, and 1 & 3 = 1 is nonzero, so both
            // layouts get the activity. After the pass the flags are 0, and 0 & 3 skips this
            // block.
            this.layoutOne.setOnClickListener(activityJavaLangObject);
            this.layoutTwo.setOnClickListener(activityJavaLangObject);
        }
    }

    public static ChooseJoinPersonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ChooseJoinPersonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_choose_join_person, root, attachToRoot, bindingComponent);
    }
    public static ChooseJoinPersonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ChooseJoinPersonBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_choose_join_person, null, false), bindingComponent);
    }
    public static ChooseJoinPersonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChooseJoinPersonBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag fails too, since equals on the literal returns false for null, and so
        // does a view from another layout.
        if (!"layout/activity_choose_join_person_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChooseJoinPersonBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the constructor: slot 3 is read as an ImageView and
        // slot 5 as a TextView.
        sViewsWithIds.put(R.id.iv_choose_one, 3);
        sViewsWithIds.put(R.id.iv_choose_two, 4);
        sViewsWithIds.put(R.id.textView, 5);
    }
}
