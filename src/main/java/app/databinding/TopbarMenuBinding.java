/*
 * Collects the thirteen views of the topbar_menu layout, the root included, into public fields for
 * screens to fill in and wire up. It declares no variables, so a binding pass only clears the
 * dirty flags and never touches a view. The static inflate and bind methods all end in the
 * constructor, which maps every child by id and schedules that one pass.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

/**
 * Binding for topbar_menu, the title bar of most screens: left and right buttons (image or text) and the
 * title in the middle; no variables, the screens set the views up.
 */
public class TopbarMenuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a fixed slot from 1 to 12, in the order of the casts in the constructor;
        // the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_topbar, 1);
        sViewsWithIds.put(R.id.ll_left, 2);
        sViewsWithIds.put(R.id.ibtn_left, 3);
        sViewsWithIds.put(R.id.iv_left, 4);
        sViewsWithIds.put(R.id.tv_left, 5);
        sViewsWithIds.put(R.id.ll_middle, 6);
        sViewsWithIds.put(R.id.tv_menu_title, 7);
        sViewsWithIds.put(R.id.ll_right, 8);
        sViewsWithIds.put(R.id.ibtn_right, 9);
        sViewsWithIds.put(R.id.iv_right, 10);
        sViewsWithIds.put(R.id.tv_right, 11);
        sViewsWithIds.put(R.id.topbar_line, 12);
    }

    // views
    public final LinearLayout rootLayout;
    /**
     * Every child is found by id, so none of them has its tag cleared; only the root's tag is.
     */
    public final RelativeLayout flTopbar;
    public final LinearLayout llLeft;
    /**
     * Each side offers an image button, an image and a text; nothing in this binding sets content,
     * visibility or listeners for any of them.
     */
    public final ImageButton ibtnLeft;
    public final ImageView ivLeft;
    public final TextView tvLeft;
    public final LinearLayout llMiddle;
    public final TextView tvMenuTitle;
    public final LinearLayout llRight;
    public final ImageButton ibtnRight;
    public final ImageView ivRight;
    public final TextView tvRight;
    public final View topbarLine;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public TopbarMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 13 is the root plus twelve id slots; if any view in the layout has another type,
        // its cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flTopbar = (RelativeLayout) bindings[1];
        this.llLeft = (LinearLayout) bindings[2];
        this.ibtnLeft = (ImageButton) bindings[3];
        this.ivLeft = (ImageView) bindings[4];
        this.tvLeft = (TextView) bindings[5];
        this.llMiddle = (LinearLayout) bindings[6];
        this.tvMenuTitle = (TextView) bindings[7];
        this.llRight = (LinearLayout) bindings[8];
        this.ibtnRight = (ImageButton) bindings[9];
        this.ivRight = (ImageView) bindings[10];
        this.tvRight = (TextView) bindings[11];
        this.topbarLine = (View) bindings[12];
        setRootTag(root);
        // Schedules the single pass, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit; it keeps hasPendingBindings true until the pass runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // No observable fields exist, so only invalidateAll marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static TopbarMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TopbarMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates topbar_menu and returns this binding for its root.
        return DataBindingUtil.<TopbarMenuBinding>inflate(inflater, R.layout.topbar_menu, root, attachToRoot, bindingComponent);
    }

    public static TopbarMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TopbarMenuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are ignored, then checks the
        // tag through bind.
        return bind(inflater.inflate(R.layout.topbar_menu, null, false), bindingComponent);
    }

    public static TopbarMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TopbarMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from topbar_menu carries this tag; any other view throws.
        if (!"layout/topbar_menu_0".equals(view.getTag())) {
            // The message shows the tag that was found instead.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopbarMenuBinding(bindingComponent, view);
    }
}
