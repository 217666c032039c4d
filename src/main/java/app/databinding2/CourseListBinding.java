/*
 * Wraps the course-list layout, finding eight views: a refresh layout, a recycler view, four popup
 * buttons, a popup container and the root. All of them except the root are exposed as fields.
 * There are no variables, so setVariable rejects every id and executeBindings only resets the
 * dirty flag; callers work with the views directly. The static overloads inflate the layout with
 * or without a parent, or wrap an inflated view after checking its root tag.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaltano.acc369common.R;
import com.zaltano.acc369school.ui.course.PopupButton;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

public class CourseListBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final PopupButton btn;
    public final PopupButton btn2;
    public final PopupButton btn3;
    public final PopupButton btn4;
    public final LinearLayout llPopup;
    public final XRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The root sits at slot 0, the only view reached by tag, and stays private.
     */
    private final RelativeLayout rootLayout;

    /**
     * A single bit, 1, stands for a full rebind. The start value -1 keeps hasPendingBindings true
     * until the first pass.
     */
    private long mDirtyFlags = -1L;

    public CourseListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are eight slots: slot 0 for the root and slots 1 to 7 from the id map.
        Object bindings[] = CourseListBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        btn = (PopupButton) bindings[3];
        btn2 = (PopupButton) bindings[4];
        btn3 = (PopupButton) bindings[5];
        btn4 = (PopupButton) bindings[6];
        llPopup = (LinearLayout) bindings[7];
        rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; every other view is found through its id.
        rootLayout.setTag(null);
        recyclerView = (XRecyclerView) bindings[2];
        swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        // Schedules a pass that only clears the flag, since no view depends on a variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // Always false, because this binding stores no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The pass ends here: nothing is written to any view, and hasPendingBindings becomes
            // false.
            mDirtyFlags = 0L;
        }

    }

    public static CourseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CourseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches the new view to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.activity_course_list, root, attachToRoot, bindingComponent);
    }
    public static CourseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CourseListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and passes the unattached view to bind.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_course_list, null, false), bindingComponent);
    }
    public static CourseListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CourseListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag or a tag from another layout throws before the constructor runs.
        if (!"layout/activity_course_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseListBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The refresh layout and recycler view ids come from one R class and the popup ids from
        // another; each must match the id used in the layout.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.btn, 3);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.btn2, 4);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.btn3, 5);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.btn4, 6);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.ll_popup, 7);
    }
}
