/*
 * Gives typed access to the views of the topbar_menu2 layout, which has no binding expressions:
 * there are no variables, and executeBindings only resets the dirty flags. The constructor fills
 * fourteen slots via mapBindings; only the root is tagged, and slots 1 to 13 come from the ID
 * table in the static block. The flag cycle still runs: invalidateAll sets 1, requestRebind
 * schedules a pass, and that pass clears the flag, so hasPendingBindings is false after the first
 * pass. inflate and bind create instances, and bind requires the expected root tag.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

public class TopbarMenu2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resolves thirteen view IDs to slots 1 to 13.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Chronometer chronometer;
    public final RelativeLayout flTopbar;
    public final ImageButton ibtnLeft;
    public final ImageButton ibtnRight;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final LinearLayout llLeft;
    public final LinearLayout llMiddle;
    public final LinearLayout llRight;
    /**
     * Uses a single bit, the full refresh set by invalidateAll.
     */
    private long mDirtyFlags;
    public final LinearLayout rootLayout;
    public final View topbarLine;
    public final TextView tvLeft;
    public final TextView tvMenuTitle;
    public final TextView tvRight;

    public TopbarMenu2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fourteen slots: 0 is the root and the rest come from sViewsWithIds; each cast throws
        // ClassCastException if the view with that ID has a different type.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.chronometer = (Chronometer) bindings[8];
        this.flTopbar = (RelativeLayout) bindings[1];
        this.ibtnLeft = (ImageButton) bindings[3];
        this.ibtnRight = (ImageButton) bindings[10];
        this.ivLeft = (ImageView) bindings[4];
        this.ivRight = (ImageView) bindings[11];
        this.llLeft = (LinearLayout) bindings[2];
        this.llMiddle = (LinearLayout) bindings[6];
        this.llRight = (LinearLayout) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the only tagged view, so it is the only one whose tag is cleared.
        this.rootLayout.setTag(null);
        this.topbarLine = (View) bindings[13];
        this.tvLeft = (TextView) bindings[5];
        this.tvMenuTitle = (TextView) bindings[7];
        this.tvRight = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding uses.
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
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flags is what lets hasPendingBindings report
        // false afterwards.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TopbarMenu2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TopbarMenu2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TopbarMenu2Binding) DataBindingUtil.inflate(inflater, R.layout.topbar_menu2, root, attachToRoot, bindingComponent);
    }

    public static TopbarMenu2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TopbarMenu2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root through bind.
        return bind(inflater.inflate(R.layout.topbar_menu2, null, false), bindingComponent);
    }

    public static TopbarMenu2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TopbarMenu2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Throws if the root lacks this exact tag, for example when the view was inflated from a
        // different layout.
        if ("layout/topbar_menu2_0".equals(view.getTag())) {
            return new TopbarMenu2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_topbar, 1);
        sViewsWithIds.put(R.id.ll_left, 2);
        sViewsWithIds.put(R.id.ibtn_left, 3);
        sViewsWithIds.put(R.id.iv_left, 4);
        sViewsWithIds.put(R.id.tv_left, 5);
        // Some IDs come from other modules' R classes; mapBindings matches integer ID values, so
        // the view is found as long as the layout uses that same ID.
        sViewsWithIds.put(com.zaltano.acc369common.R.id.ll_middle, 6);
        sViewsWithIds.put(R.id.tv_menu_title, 7);
        sViewsWithIds.put(com.shuyu.waveview.R.id.chronometer, 8);
        sViewsWithIds.put(com.universalvideoview.R.id.ll_right, 9);
        sViewsWithIds.put(R.id.ibtn_right, 10);
        sViewsWithIds.put(R.id.iv_right, 11);
        sViewsWithIds.put(R.id.tv_right, 12);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.topbar_line, 13);
    }
}
