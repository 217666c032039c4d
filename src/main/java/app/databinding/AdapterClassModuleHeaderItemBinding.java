/*
 * Binds one row of the adapter_class_module_header_item layout to a ModuleInfoBean: the bean's
 * icon drawable goes to an ImageView and its name to a TextView. setModuleInfo() stores the bean
 * and sets dirty bit 0x1, onChangeModuleInfo() sets 0x1 for field id 0 or 0x2 for field id 43, and
 * invalidateAll() sets 0x4. executeBindings() takes and clears the bits, re-reads the icon when
 * any of the three is set and the name only for 0x1 or 0x4, then hands both values to binding
 * adapters. The state TextView is mapped by id and left for callers to fill.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.ModuleInfoBean;

public class AdapterClassModuleHeaderItemBinding extends ViewDataBinding {

        /**
         * No included layouts; the root, icon and name view are found by their binding tags.
         */
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds;
        static {
                sViewsWithIds = new SparseIntArray();
                // tv_state has no expression, so it is found by id at slot 3 and is never touched
                // by executeBindings().
                sViewsWithIds.put(R.id.tv_state, 3);
        }
        // views
        public final ImageView icon;
        public final LinearLayout container;
        private final TextView nameView;
        public final TextView stateView;
        // variables
        private ModuleInfoBean moduleInfo;

        private long mDirtyFlags = -1L;

        public AdapterClassModuleHeaderItemBinding(DataBindingComponent bindingComponent, View root) {
            // One local field slot, id 0, matches the moduleInfo case in onFieldChange.
            super(bindingComponent, root, 1);
            final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
            this.icon = (ImageView) bindings[1];
            this.icon.setTag(null);
            this.container = (LinearLayout) bindings[0];
            this.container.setTag(null);
            this.nameView = (TextView) bindings[2];
            this.nameView.setTag(null);
            this.stateView = (TextView) bindings[3];
            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 4 lies inside both masks, 0x7 and 0x5, so the first pass sets both the icon
                    // and the name.
                    mDirtyFlags = 4L;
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
                boolean variableSet = true;
                switch(variableId) {
                    // The cast throws ClassCastException for anything that is not a
                    // ModuleInfoBean; null is accepted and makes the next pass give null to both
                    // adapters.
                    case 61 :
                        setModuleInfo((ModuleInfoBean) variable);
                        break;
                    default :
                        variableSet = false;
                }
                    return variableSet;
            }

        public void setModuleInfo(ModuleInfoBean moduleInfo) {
            // ModuleInfoBean is not observable, so this only offers it to setVariable, which has no
            // variable 0; onChangeModuleInfo is never fed.
            setVariable(0, moduleInfo);
            this.moduleInfo = moduleInfo;
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Notifies callbacks registered for property id 61 before the rebind is requested.
            notifyPropertyChanged(61);
            super.requestRebind();
        }
        public ModuleInfoBean getModuleInfo() {
            return moduleInfo;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeModuleInfo((ModuleInfoBean) object, fieldId);
            }
            return false;
        }
        private boolean onChangeModuleInfo(ModuleInfoBean ModuleInfo, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                // Field id 43 sets bit 0x2, which is inside 0x7 but outside 0x5, so it refreshes
                // the icon and not the name.
                case 43: {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            com.zaltano.acc369common.model.bean.ModuleInfoBean moduleInfo = this.moduleInfo;
            java.lang.String moduleInfoName = null;
            android.graphics.drawable.Drawable moduleInfoIconDrawable = null;

            // Example: flags 0x2 give 0x2 & 0x7 = 2 and 0x2 & 0x5 = 0, so getIconDrawable() is
            // called again while the name is not read; flags 0x1 or 0x4 read both.
            if ((dirtyFlags & 0x7L) != 0) {

                    // With a null bean both locals stay null and the adapters below receive null.
                    if (moduleInfo != null) {
                        // read moduleInfo.iconDrawable
                        moduleInfoIconDrawable = moduleInfo.getIconDrawable();
                    }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (moduleInfo != null) {
                        // read moduleInfo.name
                        moduleInfoName = moduleInfo.name;
                    }
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Uses the project's ImageViewBindingAdapter rather than the platform setter; the
                // drawable passed may be null.
                adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, moduleInfoIconDrawable);
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Runs only for bit 0x1 or 0x4, so the name view is left alone after a field-43
                // change.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, moduleInfoName);
            }
        }

        public static AdapterClassModuleHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        public static AdapterClassModuleHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
            return (AdapterClassModuleHeaderItemBinding)DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.adapter_class_module_header_item, root, attachToRoot, bindingComponent);
        }
        public static AdapterClassModuleHeaderItemBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        public static AdapterClassModuleHeaderItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
            return bind(inflater.inflate(com.zaltano.acc369school.R.layout.adapter_class_module_header_item, null, false), bindingComponent);
        }
        public static AdapterClassModuleHeaderItemBinding bind(View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        public static AdapterClassModuleHeaderItemBinding bind(View view, DataBindingComponent bindingComponent) {
            // Throws RuntimeException unless the view is the root of this layout.
            if (!"layout/adapter_class_module_header_item_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new AdapterClassModuleHeaderItemBinding(bindingComponent, view);
        }
}
