/*
 * Wraps the commended-course item layout, finding nine views and keeping them in fields so callers
 * can fill them in directly. The binding has no variables: setVariable rejects every id and
 * onFieldChange reports no change. executeBindings only clears the dirty flag, so a rebind never
 * changes a view. The static inflate and bind overloads supply the default component when none is
 * given, and bind checks the root tag before constructing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

public class CommendedCourseItemBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView date;
    public final TextView discontinued;
    public final TextView grade;
    public final ImageView image;
    public final RelativeLayout imageLayout;
    public final TextView price;
    public final TextView soldNum;
    public final TextView title;
    private final RelativeLayout rootLayout;

    /**
     * Only bit 1 is used, and it means a full rebind. Starting at -1 keeps hasPendingBindings true
     * until the first pass.
     */
    private long mDirtyFlags = -1L;

    public CommendedCourseItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are nine slots: slot 0 is the root, found by its layout tag, and slots 1 to 8 come
        // from the id map in the static block.
        Object bindings[] = CommendedCourseItemBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        date = (TextView) bindings[5];
        discontinued = (TextView) bindings[3];
        grade = (TextView) bindings[6];
        image = (ImageView) bindings[2];
        imageLayout = (RelativeLayout) bindings[1];
        rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the other eight views are reached through their ids.
        rootLayout.setTag(null);
        price = (TextView) bindings[7];
        soldNum = (TextView) bindings[8];
        title = (TextView) bindings[4];
        setRootTag(root);
        // With nothing to bind, this only sets the flag and schedules a pass that clears it.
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
            // Clearing the flag is the whole pass: no view is updated, and hasPendingBindings
            // turns false afterwards.
            mDirtyFlags = 0L;
        }

    }

    public static CommendedCourseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CommendedCourseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The new view is parented to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_commended_course_item, root, attachToRoot, bindingComponent);
    }
    public static CommendedCourseItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CommendedCourseItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and never attaches the result, then hands it to bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.activity_commended_course_item, null, false), bindingComponent);
    }
    public static CommendedCourseItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CommendedCourseItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view from any other layout and for a view with no tag, so a wrong view
        // fails here rather than at a cast in the constructor.
        if (!"layout/activity_commended_course_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommendedCourseItemBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot cast in the constructor. For example, the image layout id maps
        // to slot 1, which is read as a RelativeLayout.
        sViewsWithIds.put(R.id.commended_course_image_layout, 1);
        sViewsWithIds.put(R.id.commended_course_image, 2);
        sViewsWithIds.put(R.id.commended_course_discontinued, 3);
        sViewsWithIds.put(R.id.commended_course_title, 4);
        sViewsWithIds.put(R.id.commended_course_date, 5);
        sViewsWithIds.put(R.id.commended_course_grade, 6);
        sViewsWithIds.put(R.id.commended_course_price, 7);
        sViewsWithIds.put(R.id.commended_course_sold_num, 8);
    }
}
