/*
 * Wraps the course-search layout, finding four views: a key text field, a refresh layout, a
 * recycler view and the private root. With no variables, setVariable rejects every id and
 * executeBindings only clears the dirty flag, so the fields are the whole interface. Static
 * overloads inflate the layout or wrap an inflated view after checking its root tag.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

public class CourseSearchBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditText etKey;
    public final XRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    private final LinearLayout rootLayout;

    /**
     * Bit 1 means a full rebind. The start value -1 keeps hasPendingBindings true until the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public CourseSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four slots: slot 0 is the root, found by its layout tag, and slots 1 to 3 come
        // from the id map.
        Object bindings[] = CourseSearchBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        recyclerView = (XRecyclerView) bindings[3];
        swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        // Slot 1 is cast to EditText, so the view with that id in the layout must be one, or the
        // cast throws.
        etKey = (EditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; the pass it schedules just clears it again.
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
        // Returns false for every id, since this binding holds no variables.
        return false;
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
            // Clearing the flag is all a pass does here; no view is written.
            mDirtyFlags = 0L;
        }

    }

    public static CourseSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CourseSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches the new view to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_course_search, root, attachToRoot, bindingComponent);
    }
    public static CourseSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CourseSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_course_search, null, false), bindingComponent);
    }
    public static CourseSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CourseSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag or one from another layout throws before any cast.
        if (!"layout/activity_course_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseSearchBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_key, 1);
        // These two ids come from a different R class than the id on the previous line; both must
        // resolve to the ids used in the layout.
        sViewsWithIds.put(com.zaltano.acc369common.R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.recyclerview, 3);
    }
}
