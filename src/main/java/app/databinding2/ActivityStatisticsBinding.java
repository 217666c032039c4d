/*
 * Attaches one click listener to both entry rows of the activity_statistics layout. The
 * constructor maps the three tagged views, and invalidateAll marks everything dirty and requests a
 * rebind. setClickListener sets its own dirty bit and also requests one. executeBindings later
 * reads and clears the bits under the lock and reapplies the listener when either bit is set.
 * Every inflate and bind path ends in the tag check in bind(View, DataBindingComponent) before the
 * constructor runs.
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

import com.zaltano.acc369school.R;

/**
 * Binding for activity_statistics: the two entries (wrong-answer book, ability assessment); both rows report
 * clicks to the click listener.
 */
public class ActivityStatisticsBinding extends ViewDataBinding {

    /**
     * With no included layouts and no id table, all three views are located through their binding
     * tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    public final LinearLayout wrongBookLayout;
    public final LinearLayout abilityLayout;
    // variables
    private View.OnClickListener clickListener;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ActivityStatisticsBinding(DataBindingComponent bindingComponent, View root) {
        // No fields are registered for observation, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Three slots: index 0 is the root, and 1 and 2 are the two rows.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each binding tag once the view is mapped leaves the tag free for ordinary use.
        this.rootLayout.setTag(null);
        this.wrongBookLayout = (LinearLayout) bindings[1];
        this.wrongBookLayout.setTag(null);
        this.abilityLayout = (LinearLayout) bindings[2];
        this.abilityLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidate bit and 0x1 the listener bit; assigning replaces the
            // initial -1 with just 0x2.
            mDirtyFlags = 0x2L;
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
            // 16 selects clickListener, the same id passed to notifyPropertyChanged; any other id
            // returns false so the caller knows the layout has no such variable.
            case 16 :
                setClickListener((View.OnClickListener) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        // The field is written before the dirty bit is set, so the bind that follows reads the new
        // listener. A null listener is applied as well and removes click handling from both rows.
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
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
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Example: after setClickListener only 0x1 is set, and 0x1 & 0x3 is 1, so both rows get
        // the listener; after invalidateAll, 0x2 & 0x3 is 2 and the same happens.
        if ((dirtyFlags & 0x3L) != 0) {
            this.wrongBookLayout.setOnClickListener(clickListener);
            this.abilityLayout.setOnClickListener(clickListener);
        }
    }

    public static ActivityStatisticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStatisticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStatisticsBinding>inflate(inflater, R.layout.activity_statistics, root, attachToRoot, bindingComponent);
    }

    public static ActivityStatisticsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStatisticsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so its root keeps no layout params from a
        // container, and the result still has to pass the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_statistics, null, false), bindingComponent);
    }

    public static ActivityStatisticsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStatisticsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_statistics carries this tag; any other view throws.
        if (!"layout/activity_statistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStatisticsBinding(bindingComponent, view);
    }
}
