/*
 * Exposes the name, time, teacher and description TextViews of a lesson screen as fields, fetched
 * once from the inflated root. mapBindings sorts views into slots using the static id table. The
 * constructor then casts the slots, passes the root's tag to the binding and schedules a first
 * pass. No variables or observables exist, so executeBindings only zeroes the dirty bit and never
 * writes text.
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

/**
 * Binding for activity_lesson_info: name, time, teacher and description of one lesson; no variables.
 */
public class ActivityLessonInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_lesson_name, 1);
        sViewsWithIds.put(R.id.tv_lesson_time, 2);
        sViewsWithIds.put(R.id.tv_lesson_teacher, 3);
        // The root keeps slot 0, so these four ids take 1 to 4 and mapBindings needs 5;
        // tv_lesson_desc lands in bindings[4], which is read into descText.
        sViewsWithIds.put(R.id.tv_lesson_desc, 4);
    }

    // views
    private final LinearLayout rootLayout;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView teacherText;
    public final TextView descText;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public ActivityLessonInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the "layout/activity_lesson_info_0" marker before setRootTag ties the root to
        // this binding, so a repeat bind on the same root throws.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.timeText = (TextView) bindings[2];
        this.teacherText = (TextView) bindings[3];
        this.descText = (TextView) bindings[4];
        setRootTag(root);
        // Sets bit 0x1 over the -1L initial value and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no outside change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and zeroed under one lock, so an invalidateAll racing with this pass is either
            // consumed here or left pending.
            mDirtyFlags = 0;
        }
    }

    public static ActivityLessonInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLessonInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_lesson_info into root, attaching it only when
        // attachToRoot is true, and returns the binding it builds.
        return DataBindingUtil.<ActivityLessonInfoBinding>inflate(inflater, R.layout.activity_lesson_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityLessonInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLessonInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached with no parent, so the root's layout_ attributes get no LayoutParams
        // until it is added to a container.
        return bind(inflater.inflate(R.layout.activity_lesson_info, null, false), bindingComponent);
    }

    public static ActivityLessonInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLessonInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_lesson_info carries this tag; any other view throws.
        if (!"layout/activity_lesson_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLessonInfoBinding(bindingComponent, view);
    }
}
