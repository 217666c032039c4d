/*
 * Binds the course-judge layout: the constructor finds four views, exposes the text field and the
 * rating bar, and keeps the root and a button private. A single click listener is set through
 * setClickListener, or setVariable with id 88. Setting it marks bit 1 and requests a rebind.
 * executeBindings clears the flags under the lock and puts the listener on the button when bit 1
 * or the full-invalidation bit 2 is set. Static overloads inflate the layout or wrap an existing
 * view after a root tag check.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.course.RatingBar;

public class CourseJudgeBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditText edJudge;
    public final RatingBar ratingBar;
    private final LinearLayout rootLayout;
    /**
     * Private, so callers reach the button only through the listener set on this binding.
     */
    private final Button button;
    private OnClickListener clickListener;

    /**
     * Bit 1 means the listener changed and bit 2 means a full rebind. The start value -1 leaves
     * every bit set until the first pass.
     */
    private long mDirtyFlags = -1L;

    public CourseJudgeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object bindings[] = CourseJudgeBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        edJudge = (EditText) bindings[3];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        button = (Button) bindings[1];
        // Slot 1 is absent from the id map, so the button is found by its tag, which is cleared
        // once it is mapped.
        button.setTag(null);
        ratingBar = (RatingBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 on its own triggers the button rebind, since 2 & 3 is nonzero.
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
            // This is the same id that setClickListener reports to observers; any other id returns
            // false.
            case 88: {
                setClickListener((OnClickListener) variable);
                return true;
            }
        }
        return false;
    }
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers registered on this binding receive id 88.
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared inside the lock, so a listener set during the pass keeps its bit for the
            // next one.
            mDirtyFlags = 0L;
        }
        final OnClickListener clickListenerJavaLangObject = clickListener;

        if ((dirtyFlags & 3L) != 0) {
            // Example: after setClickListener(null) the flags are 1, and 1 & 3 = 1, so the
            // button's click handler is removed.
            this.button.setOnClickListener(clickListenerJavaLangObject);
        }
    }

    public static CourseJudgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CourseJudgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_course_judge, root, attachToRoot, bindingComponent);
    }
    public static CourseJudgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CourseJudgeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_course_judge, null, false), bindingComponent);
    }
    public static CourseJudgeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CourseJudgeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_course_judge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Reached only when the root tag matched, so the casts in the constructor apply to this
        // layout.
        return new CourseJudgeBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 hold the rating bar and the edit text cast in the constructor.
        sViewsWithIds.put(R.id.ratingbar, 2);
        sViewsWithIds.put(R.id.ed_judge, 3);
    }
}
