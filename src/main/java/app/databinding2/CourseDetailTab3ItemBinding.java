/*
 * Binds a course detail item layout that declares no variables, so it only exposes its circle
 * image, name and description views for other code to set directly. The constructor maps those
 * views by id into fixed slots, and the inflate and bind helpers check the layout tag first. The
 * dirty-flag methods keep the usual ViewDataBinding contract, but executeBindings only clears the
 * bits because nothing is bound from data.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.CircleImageView;

public class CourseDetailTab3ItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot in the array that mapBindings fills: circle_view 1, tv_name 2 and
        // tv_ab_desc 3, with the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circle_view, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_ab_desc, 3);
    }
    // views
    public final CircleImageView circleView;
    private final FrameLayout root;
    public final TextView tvAbDesc;
    public final TextView tvName;

    private long dirtyFlags = -1;

    public CourseDetailTab3ItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.circleView = (CircleImageView) bindings[1];
        this.root = (FrameLayout) bindings[0];
        // Only the root's binding tag is cleared; the three children were found by id and keep
        // their own tags.
        this.root.setTag(null);
        this.tvAbDesc = (TextView) bindings[3];
        this.tvName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidate bit, so hasPendingBindings reports true until the
                // first executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        boolean variableSet = false;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the 0 passed to super), so there are never field changes
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is this method's whole job: it ends the pending state that
        // invalidateAll started.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static CourseDetailTab3ItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CourseDetailTab3ItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CourseDetailTab3ItemBinding>inflate(inflater, R.layout.adapter_course_detail_tab_3_item, root, attachToRoot, bindingComponent);
    }
    public static CourseDetailTab3ItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CourseDetailTab3ItemBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflates with no parent, then reuses bind so the tag check applies.
        return bind(inflater.inflate(R.layout.adapter_course_detail_tab_3_item, null, false), bindingComponent);
    }
    public static CourseDetailTab3ItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CourseDetailTab3ItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout throws, with its actual tag in the message.
        if (!"layout/adapter_course_detail_tab_3_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseDetailTab3ItemBinding(bindingComponent, view);
    }
}
