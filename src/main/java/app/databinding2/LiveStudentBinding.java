/*
 * Binds a screen layout with no variables of its own and an included tab fragment layout. The
 * included layout gets its own ActivityTabFragmentBinding, which this binding contains and drives:
 * invalidateAll and hasPendingBindings pass through to it, and executeBindings runs its bindings.
 * The other views, such as the AV root view and the tip, timer and close views, are exposed for
 * the screen's code to use directly.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ilivesdk.view.AVRootView;
import com.zaltano.acc369school.R;

public class LiveStudentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for all 11 binding slots. Index 2, the container LinearLayout, includes the tab
        // fragment layout, and that layout's binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, new String[] {"activity_tab_fragment"}, new int[] {3}, new int[] {R.layout.activity_tab_fragment});
        // Ids map to slots 4 to 10, the views found by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.av_root_view, 4);
        sViewsWithIds.put(R.id.iv_normal_screen, 5);
        sViewsWithIds.put(R.id.ll_tips, 6);
        sViewsWithIds.put(R.id.iv_tips, 7);
        sViewsWithIds.put(R.id.tv_tips, 8);
        sViewsWithIds.put(R.id.tv_timer, 9);
        sViewsWithIds.put(R.id.tv_close, 10);
    }
    private long mDirtyFlags = -1L;
    // views
    public final AVRootView avRootView;
    public final FrameLayout frameLayout;
    public final ImageView normalScreenIcon;
    public final ImageView tipsIcon;
    public final LinearLayout tipsLayout;
    private final RelativeLayout rootLayout;
    private final LinearLayout containerLayout;
    public final ActivityTabFragmentBinding tabFragment;
    public final TextView closeText;
    public final TextView timerText;
    public final TextView tipsText;

    public LiveStudentBinding(DataBindingComponent bindingComponent, View root) {

        // One observable slot, which onFieldChange dispatches to the tab fragment binding.
        super(bindingComponent, root, 1 );
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avRootView = (AVRootView) bindings[4];
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.normalScreenIcon = (ImageView) bindings[5];
        this.tipsIcon = (ImageView) bindings[7];
        this.tipsLayout = (LinearLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[2];
        this.containerLayout.setTag(null);
        // Per sIncludes, slot 3 holds the included layout's binding object rather than a view.
        this.tabFragment = (ActivityTabFragmentBinding) bindings[3];
        // Marks tabFragment as contained by this binding, so its rebinds are carried out through
        // this binding's executeBindings.
        setContainedBinding(this.tabFragment);
        this.closeText = (TextView) bindings[10];
        this.timerText = (TextView) bindings[9];
        this.tipsText = (TextView) bindings[8];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidation bit; 0x1 comes from onChangeTabFragment.
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh reaches its views.
        tabFragment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (tabFragment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabFragment((ActivityTabFragmentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabFragment(ActivityTabFragmentBinding TabFragment, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks 0x1; other ids report no change.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // The only work in this pass is the included binding's.
            mDirtyFlags = 0;
        }
        // Runs tabFragment's bindings now, inside this pass.
        executeBindingsOn(tabFragment);
    }
    public static LiveStudentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LiveStudentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_live_student, root, attachToRoot, bindingComponent);
    }
    public static LiveStudentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LiveStudentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_live_student, null, false), bindingComponent);
    }
    public static LiveStudentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LiveStudentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views whose tag is not this layout's root tag.
        if (!"layout/activity_live_student_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveStudentBinding(bindingComponent, view);
    }
}
