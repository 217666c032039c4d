/*
 * Holds a typed reference to every view in the activity_attendance layout: the statistics panels,
 * four rows that each have a label, a value and a divider, the swipe-refresh container and the
 * recycler list. The static factories inflate the layout or accept a root view, check its layout
 * tag and then run the constructor. The constructor maps the views into a 25-slot array and copies
 * each one into a field. The layout has no variables or watched observables, so the dirty-flag
 * methods only track whether a binding pass is pending, and executeBindings changes no view.
 */
package app.databinding2;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.zaltano.acc369school.R;

public class AttendanceActivityBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the ids use 1 to 24, and the last two ids come from the common module's resources.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_statistics, 1);
        sViewsWithIds.put(R.id.ll_attendance_rate, 2);
        sViewsWithIds.put(R.id.tv_attendance_rate, 3);
        sViewsWithIds.put(R.id.ll_attendance_count, 4);
        sViewsWithIds.put(R.id.tv_attendance_count, 5);
        sViewsWithIds.put(R.id.rl_statistic, 6);
        sViewsWithIds.put(R.id.ll_at, 7);
        sViewsWithIds.put(R.id.tv_at_desc, 8);
        sViewsWithIds.put(R.id.tv_at, 9);
        sViewsWithIds.put(R.id.line_at, 10);
        sViewsWithIds.put(R.id.ll_ab, 11);
        sViewsWithIds.put(R.id.tv_ab_desc, 12);
        sViewsWithIds.put(R.id.tv_ab, 13);
        sViewsWithIds.put(R.id.line_ab, 14);
        sViewsWithIds.put(R.id.ll_la, 15);
        sViewsWithIds.put(R.id.tv_la_desc, 16);
        sViewsWithIds.put(R.id.tv_la, 17);
        sViewsWithIds.put(R.id.line_la, 18);
        sViewsWithIds.put(R.id.ll_le, 19);
        sViewsWithIds.put(R.id.tv_le_desc, 20);
        sViewsWithIds.put(R.id.tv_le, 21);
        sViewsWithIds.put(R.id.line_le, 22);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.swipe_refresh_layout, 23);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.recyclerview, 24);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.view.View lineAb;
    public final android.view.View lineAt;
    public final android.view.View lineLa;
    public final android.view.View lineLe;
    public final android.widget.LinearLayout llAb;
    public final android.widget.LinearLayout llAt;
    public final android.widget.LinearLayout llAttendanceCount;
    public final android.widget.LinearLayout llAttendanceRate;
    public final android.widget.LinearLayout llLa;
    public final android.widget.LinearLayout llLe;
    public final android.widget.LinearLayout llStatistics;
    private final android.widget.RelativeLayout mboundView0;
    public final com.zaltano.framework.view.recyclerview.XRecyclerView recyclerview;
    public final android.widget.RelativeLayout rlStatistic;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView tvAb;
    public final android.widget.TextView tvAbDesc;
    public final android.widget.TextView tvAt;
    public final android.widget.TextView tvAtDesc;
    public final android.widget.TextView tvAttendanceCount;
    public final android.widget.TextView tvAttendanceRate;
    public final android.widget.TextView tvLa;
    public final android.widget.TextView tvLaDesc;
    public final android.widget.TextView tvLe;
    public final android.widget.TextView tvLeDesc;

    public AttendanceActivityBinding(android.databinding.DataBindingComponent component, View root) {
        // The final 0 reserves no slots for watched observables, which is why onFieldChange never
        // has anything to handle.
        super(component, root, 0);
        // Walks the view tree once and returns 25 slots: the root at 0 and each listed view at its
        // index from sViewsWithIds. The casts below must match those indices, so moving an id in
        // the static table means changing its cast here too.
        final Object[] bindings = mapBindings(component, root, 25, sIncludes, sViewsWithIds);
        this.lineAb = (android.view.View) bindings[14];
        this.lineAt = (android.view.View) bindings[10];
        this.lineLa = (android.view.View) bindings[18];
        this.lineLe = (android.view.View) bindings[22];
        this.llAb = (android.widget.LinearLayout) bindings[11];
        this.llAt = (android.widget.LinearLayout) bindings[7];
        this.llAttendanceCount = (android.widget.LinearLayout) bindings[4];
        this.llAttendanceRate = (android.widget.LinearLayout) bindings[2];
        this.llLa = (android.widget.LinearLayout) bindings[15];
        this.llLe = (android.widget.LinearLayout) bindings[19];
        this.llStatistics = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, so a later bind call on this same view fails the tag check
        // and throws.
        this.mboundView0.setTag(null);
        this.recyclerview = (com.zaltano.framework.view.recyclerview.XRecyclerView) bindings[24];
        this.rlStatistic = (android.widget.RelativeLayout) bindings[6];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[23];
        this.tvAb = (android.widget.TextView) bindings[13];
        this.tvAbDesc = (android.widget.TextView) bindings[12];
        this.tvAt = (android.widget.TextView) bindings[9];
        this.tvAtDesc = (android.widget.TextView) bindings[8];
        this.tvAttendanceCount = (android.widget.TextView) bindings[5];
        this.tvAttendanceRate = (android.widget.TextView) bindings[3];
        this.tvLa = (android.widget.TextView) bindings[17];
        this.tvLaDesc = (android.widget.TextView) bindings[16];
        this.tvLe = (android.widget.TextView) bindings[21];
        this.tvLeDesc = (android.widget.TextView) bindings[20];
        // Attaches this binding to the root view, and invalidateAll then schedules the first,
        // empty binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables. Any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Reads and resets the flags under the lock, so a concurrent invalidateAll is
                // either taken by this pass or left for the next one.
                long dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
        }
    }

    public static AttendanceActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, and attachToRoot decides whether the inflated tree
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AttendanceActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (AttendanceActivityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_attendance, root, attachToRoot, bindingComponent);
    }

    public static AttendanceActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AttendanceActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_attendance, null, false), bindingComponent);
    }

    public static AttendanceActivityBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AttendanceActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must still carry the tag set at inflation. A view from another layout, or one
        // already bound whose tag was cleared, throws here: for example, a second bind on the same
        // root reports view:null.
        if (!"layout/activity_attendance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new AttendanceActivityBinding(bindingComponent, view);
    }
}
