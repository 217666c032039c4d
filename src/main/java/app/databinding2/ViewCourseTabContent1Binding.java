/*
 * Exposes the ProgressWebView in the view_course_tab_content_1 layout and binds no data.
 * mapBindings fills two slots: the tagged root at 0 and the web view at 1, found through the ID
 * table. The dirty flag only marks the initial refresh: invalidateAll sets it to 1, and
 * executeBindings clears it without touching any view, so hasPendingBindings becomes false after
 * that pass. inflate and bind create instances; bind rejects a root without the expected tag.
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
import com.zaltano.framework.view.customview.ProgressWebView;

public class ViewCourseTabContent1Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds one entry, mapping wv_content to slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 and is then set to 1 by invalidateAll; 0 means no pass is pending.
     */
    private long mDirtyFlags;
    private final LinearLayout llRoot;
    public final ProgressWebView wvContent;

    public ViewCourseTabContent1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Two slots: 0 is the root and 1 is the web view; the cast fails if the view with that ID
        // is not a ProgressWebView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the root's binding tag; the web view was found by ID and keeps its tag.
        this.llRoot.setTag(null);
        this.wvContent = (ProgressWebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Nothing to bind; clearing the flag is what lets hasPendingBindings report false
            // afterwards.
            this.mDirtyFlags = 0;
        }
    }

    public static ViewCourseTabContent1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCourseTabContent1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewCourseTabContent1Binding) DataBindingUtil.inflate(inflater, R.layout.view_course_tab_content_1, root, attachToRoot, bindingComponent);
    }

    public static ViewCourseTabContent1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCourseTabContent1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds through the tag check.
        return bind(inflater.inflate(R.layout.view_course_tab_content_1, null, false), bindingComponent);
    }

    public static ViewCourseTabContent1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCourseTabContent1Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this tag is accepted; otherwise a RuntimeException shows the tag
        // that was found.
        if ("layout/view_course_tab_content_1_0".equals(view.getTag())) {
            return new ViewCourseTabContent1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv_content, 1);
    }
}
