/*
 * Binds a guide page layout that has no data variables and exposes its view pager, enter text and
 * dot container as fields. The views are found by id through sViewsWithIds. The
 * invalidate-and-rebind cycle still runs, but executeBindings has nothing to write.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

public class GuidePageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, so mapBindings can find views that
        // carry an id but no binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.tv_enter, 2);
        sViewsWithIds.put(R.id.ll_dot, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout llDot;
    private final RelativeLayout rootLayout;
    public final TextView enterTextView;
    public final ViewPager viewPager;

    public GuidePageBinding(DataBindingComponent bindingComponent, View root) {

        // Zero observable slots, matching onFieldChange, which ignores every change.
        super(bindingComponent, root, 0 );
        // Four slots: index 0 is the tagged root, and indexes 1 to 3 are the views matched by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llDot = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root carried a binding tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.enterTextView = (TextView) bindings[2];
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag; it keeps hasPendingBindings true until the next
            // executeBindings.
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
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are only cleared; there are no bound values to write.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static GuidePageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GuidePageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_guidepage, root, attachToRoot, bindingComponent);
    }
    public static GuidePageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GuidePageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_guidepage, null, false), bindingComponent);
    }
    public static GuidePageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GuidePageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag.
        if (!"layout/activity_guidepage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuidePageBinding(bindingComponent, view);
    }
}
