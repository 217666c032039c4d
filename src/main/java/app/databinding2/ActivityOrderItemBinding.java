/*
 * Binds the order-item layout, a RelativeLayout root with eight child views, and declares no
 * variables. The constructor locates the views once and exposes them as public fields that callers
 * fill in directly. The dirty-flag methods keep the ViewDataBinding contract, but executeBindings
 * has nothing to write and only clears the flags. Instances come from the static inflate and bind
 * methods.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

public class ActivityOrderItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The eight id-mapped views take slots 1 through 8 and the root takes slot 0, which is why
        // mapBindings is asked for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ordertime, 1);
        sViewsWithIds.put(R.id.paystate, 2);
        sViewsWithIds.put(R.id.lessonimage, 3);
        sViewsWithIds.put(R.id.lessontitle, 4);
        sViewsWithIds.put(R.id.lessondate, 5);
        sViewsWithIds.put(R.id.grade, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.num, 8);
    }
    @NonNull
    public final TextView gradeText;
    @NonNull
    public final TextView lessonDateText;
    @NonNull
    public final ImageView lessonImage;
    @NonNull
    public final TextView lessonTitleText;
    @NonNull
    public final TextView numText;
    @NonNull
    public final TextView orderTimeText;
    @NonNull
    public final TextView payStateText;
    @NonNull
    public final TextView priceText;
    /**
     * Starts at -1, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityOrderItemBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        final Object[] binding = mapBindings(component, root, 9, sIncludes, sViewsWithIds);
        gradeText = (TextView) binding[6];
        lessonDateText = (TextView) binding[5];
        lessonImage = (ImageView) binding[3];
        lessonTitleText = (TextView) binding[4];
        // Only the root has its tag cleared, since it is the one slot not found through
        // sViewsWithIds.
        rootLayout = (RelativeLayout) binding[0];
        rootLayout.setTag(null);
        numText = (TextView) binding[8];
        orderTimeText = (TextView) binding[1];
        payStateText = (TextView) binding[2];
        priceText = (TextView) binding[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here, because no setter marks anything else dirty.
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

    /**
     * Every id returns false, so setting a variable through the generic path has no effect on this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and it makes hasPendingBindings return false
        // afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityOrderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityOrderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<ActivityOrderItemBinding>inflate(inflater, com.zaltano.acc369school.R.layout.activity_order_item, root, attachToRoot, component);
    }


    @NonNull
    public static ActivityOrderItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityOrderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_order_item, null, false), component);
    }

    @NonNull
    public static ActivityOrderItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any root whose tag is not "layout/activity_order_item_0" by throwing
     * RuntimeException.
     */
    @NonNull
    public static ActivityOrderItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent component) {
        if (!"layout/activity_order_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderItemBinding(component, view);
    }


}
