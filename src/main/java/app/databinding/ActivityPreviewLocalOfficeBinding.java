/*
 * Wraps the root LocalOfficeView of the activity_preview_local_office layout in a binding object
 * that holds no layout variables and observes nothing. The constructor maps the tagged root,
 * attaches the binding to it and calls invalidateAll(), which sets one dirty bit and requests a
 * rebind. executeBindings() only clears that bit, so the binding's work is finding the view and
 * answering hasPendingBindings(). Every static inflate and bind overload ends in the constructor,
 * and bind rejects any view whose tag does not name this layout.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.LocalOfficeView;

public class ActivityPreviewLocalOfficeBinding extends ViewDataBinding {

        /**
         * Both tables are null, so mapBindings finds views by their binding tags alone; only the
         * root is tagged here.
         */
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = null;
        // views
        public final LocalOfficeView localOfficeView;

        /**
         * Starts with every bit set so that the first check reports pending work before invalidateAll()
         * narrows it.
         */
        private long mDirtyFlags = -1L;

        public ActivityPreviewLocalOfficeBinding(DataBindingComponent bindingComponent, View root) {
            // Zero local field ids: no observable object is registered, so onFieldChange has
            // nothing to route.
            super(bindingComponent, root, 0);
            // One slot is enough because the root is the only bound view; bindings[0] is the
            // LocalOfficeView itself.
            final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
            this.localOfficeView = (LocalOfficeView) bindings[0];
            // Clears the layout tag that mapBindings used to find the view, which frees the view's
            // tag for other code.
            this.localOfficeView.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 1 is the only flag bit this binding uses; any nonzero value counts as
                    // pending.
                    mDirtyFlags = 1L;
            }
            requestRebind();
        }
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    return mDirtyFlags != 0;
            }
        }

        @Override
        public boolean setVariable(int variableId, Object variable)  {
                // The layout declares no variables, so every id is refused and callers always get
                // false.
                return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }


        @Override
        protected void executeBindings() {
            // The flags are read and cleared under the lock even though no view is updated, so hasPendingBindings()
            // reports false after a pass.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
        }

        public static ActivityPreviewLocalOfficeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        public static ActivityPreviewLocalOfficeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
            return (ActivityPreviewLocalOfficeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_preview_local_office, root, attachToRoot, bindingComponent);
        }
        public static ActivityPreviewLocalOfficeBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        public static ActivityPreviewLocalOfficeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
            // Inflates without a parent so the layout's own root comes back, then runs it through
            // bind() for the tag check.
            return bind(inflater.inflate(R.layout.activity_preview_local_office, null, false), bindingComponent);
        }
        public static ActivityPreviewLocalOfficeBinding bind(View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        public static ActivityPreviewLocalOfficeBinding bind(View view, DataBindingComponent bindingComponent) {
            // A view inflated from any other layout carries a different tag and fails here with a
            // RuntimeException that shows the tag it has.
            if (!"layout/activity_preview_local_office_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ActivityPreviewLocalOfficeBinding(bindingComponent, view);
        }
}
