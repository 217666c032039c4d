/*
 * Gives typed access to the cover image, class name and teacher text of the
 * adapter_teaching_class_module_header layout; callers fill these themselves, since no variables
 * are declared. The layout id, the view ids and the tag all come from the acc369common R class.
 * Inflate and bind both lead to the constructor. It maps the views into fields, moves the root's
 * tag over to this binding and schedules a pass that only clears the dirty flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;

/**
 * Binding for adapter_teaching_class_module_header: cover, name and teacher of the class above its modules;
 * no variables.
 */
public class AdapterTeachingClassModuleHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids mapped to slots 1 to 3; slot 0 is the root, so the size given to mapBindings is 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_class_cover, 1);
        sViewsWithIds.put(R.id.tv_class_name, 2);
        sViewsWithIds.put(R.id.tv_teacher, 3);
    }

    // views
    private final RelativeLayout rootLayout;
    public final ImageView coverImage;
    public final TextView nameText;
    public final TextView teacherText;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public AdapterTeachingClassModuleHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.teacherText = (TextView) bindings[3];
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A pending pass is recorded by the single bit 0x1, the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write the
            // flags.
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
        // The super constructor was given zero local fields, so no observable change is reported
        // here, and false means no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static AdapterTeachingClassModuleHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterTeachingClassModuleHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates against the parent, attaches only when attachToRoot is true,
        // and returns this binding.
        return DataBindingUtil.<AdapterTeachingClassModuleHeaderBinding>inflate(inflater, R.layout.adapter_teaching_class_module_header, root, attachToRoot, bindingComponent);
    }

    public static AdapterTeachingClassModuleHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterTeachingClassModuleHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so no container layout params apply; bind then checks the
        // layout tag.
        return bind(inflater.inflate(R.layout.adapter_teaching_class_module_header, null, false), bindingComponent);
    }

    public static AdapterTeachingClassModuleHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterTeachingClassModuleHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from adapter_teaching_class_module_header carries this tag; any other view throws.
        if (!"layout/adapter_teaching_class_module_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTeachingClassModuleHeaderBinding(bindingComponent, view);
    }
}
