/*
 * Binds one list row of teacher data: a TeacherResource's name and profile go into two text views
 * through TextViewAdapters.setText. setTeacherResource, called directly or through setVariable
 * with id 89, stores the object and sets dirty bit 1, and the constructor's invalidateAll sets bit
 * 2. Either bit makes the next executeBindings push both strings, after it takes and clears the
 * flags under the lock. inflate and bind build instances for the
 * radapter_teacher_resource_list_item layout, and bind checks the root tag first.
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
import android.widget.TextView;

import adapters.TextViewAdapters;

import com.zaltano.acc369common.model.bean.ResultVideoInfoList.TeacherResource;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.RoundImageView;

public class TeacherResourceListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only iv_head is mapped by ID, to slot 3; it has no binding expression.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RoundImageView ivHead;
    private final LinearLayout llRoot;
    /**
     * Bit 1 means the resource changed and bit 2 means a full refresh; the value is -1 until the
     * constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags;
    private TeacherResource mTeacherResource;
    public final TextView tvProfile;
    public final TextView tvName;

    public TeacherResourceListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: 0 is the root, 1 and 2 are the tagged text views, and 3 is the head image.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivHead = (RoundImageView) bindings[3];
        this.llRoot = (LinearLayout) bindings[0];
        // Only the views tagged for binding have their tag cleared; ivHead is found by ID and is
        // left alone.
        this.llRoot.setTag(null);
        this.tvProfile = (TextView) bindings[2];
        this.tvProfile.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        switch (variableId) {
            // Any id other than 89 is refused with false.
            case 89:
                setTeacherResource((TeacherResource) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTeacherResource(TeacherResource TeacherResource) {
        this.mTeacherResource = TeacherResource;
        synchronized (this) {
            // OR keeps a pending bit 2 if invalidateAll has not been consumed yet: 2 | 1 = 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public TeacherResource getTeacherResource() {
        return this.mTeacherResource;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock, so a setter call during the pass sets a new bit
            // and triggers another pass.
            this.mDirtyFlags = 0;
        }
        String tvNameAndroidStringIstGrade = null;
        String tvProfileAndroidStringIntroduceProfile = null;
        TeacherResource teacherResource = this.mTeacherResource;
        // With a null resource both strings stay null, and they are still handed to setText below.
        if ((dirtyFlags & 3) != 0 && teacherResource != null) {
            // profile ends up in tvProfile and name in tvName, through the two setText calls
            // below.
            tvNameAndroidStringIstGrade = teacherResource.profile;
            tvProfileAndroidStringIntroduceProfile = teacherResource.name;
        }
        // This mask test is separate from the null check, so the setText calls run even when the
        // resource is null.
        if ((dirtyFlags & 3) != 0) {
            TextViewAdapters.setText(this.tvProfile, tvNameAndroidStringIstGrade);
            TextViewAdapters.setText(this.tvName, tvProfileAndroidStringIntroduceProfile);
        }
    }

    public static TeacherResourceListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TeacherResourceListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TeacherResourceListItemBinding) DataBindingUtil.inflate(inflater, R.layout.radapter_teacher_resource_list_item, root, attachToRoot, bindingComponent);
    }

    public static TeacherResourceListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TeacherResourceListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the same root tag check as bind.
        return bind(inflater.inflate(R.layout.radapter_teacher_resource_list_item, null, false), bindingComponent);
    }

    public static TeacherResourceListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TeacherResourceListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is placed on the root during layout processing; a missing or foreign tag throws,
        // with the tag value in the message.
        if ("layout/radapter_teacher_resource_list_item_0".equals(view.getTag())) {
            return new TeacherResourceListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The lone untagged view is mapped by ID so that ivHead can be filled.
        sViewsWithIds.put(R.id.iv_head, 3);
    }
}
