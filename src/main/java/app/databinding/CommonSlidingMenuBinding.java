/*
 * Resolves the views of a side-menu layout, an avatar image, a name text view and a RecyclerView,
 * and exposes them as public fields; no data is bound. The constructor maps four slots once, with
 * the children found by resource id. The remaining members only carry the data-binding contract,
 * setting and clearing a flag that never changes a view.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;

/**
 * Binding for common_sliding_menu: the avatar and name at the top of the side menu and its item list; no variables.
 */
public class CommonSlidingMenuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * None of the three children has a binding tag, so all are reached by id at slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    // views
    private final LinearLayout rootLayout;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final RecyclerView recyclerView;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public CommonSlidingMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 by tag, and the three children from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        // Records this binding on the root so the framework can look it up from that view.
        setRootTag(root);
        // Replaces the initial -1 with 0x1 and requests a pass, which finds nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // With no observable fields registered (0 passed to super), false reports every change as
        // unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags under the lock so hasPendingBindings reports false after the pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CommonSlidingMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil, which inflates under root and attaches only if attachToRoot is
     * true.
     */
    public static CommonSlidingMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CommonSlidingMenuBinding>inflate(inflater, R.layout.common_sliding_menu, root, attachToRoot, bindingComponent);
    }

    public static CommonSlidingMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CommonSlidingMenuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent leaves the root's XML layout parameters unapplied; bind then demands this
        // layout's root tag.
        return bind(inflater.inflate(R.layout.common_sliding_menu, null, false), bindingComponent);
    }

    public static CommonSlidingMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CommonSlidingMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from common_sliding_menu carries this tag; any other view throws.
        if (!"layout/common_sliding_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonSlidingMenuBinding(bindingComponent, view);
    }
}
