/*
 * Binds the notification detail screen: a ScrollView root holding three TextViews for title, time
 * and content, which the caller fills through public fields. The static factories inflate the
 * layout or take an inflated root; bind checks the root's layout tag and the constructor maps the
 * four views by slot. There are no variables, so invalidateAll and executeBindings only set and
 * clear the dirty flag, and the binding never writes to any view.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaltano.acc369school.R;

/**
 * Binding for activity_notification_detail: title, time and text of one notification; no variables.
 */
public class NotificationDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the order title, time, content; the casts in the constructor rely on
        // that order.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
    }

    // views
    private final ScrollView rootLayout;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView contentText;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public NotificationDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (ScrollView) bindings[0];
        // Clears the layout tag that bind checked; a later bind on the same root then throws,
        // because getTag returns null.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.timeText = (TextView) bindings[2];
        this.contentText = (TextView) bindings[3];
        setRootTag(root);
        // Marks a pass as pending and requests a rebind, so hasPendingBindings stays true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with a single bit; either value reads as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value means a pass is still due.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock keeps the read and the reset atomic with respect to invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static NotificationDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for this layout id; root and attachToRoot are
        // handled as in a normal inflate.
        return DataBindingUtil.<NotificationDetailBinding>inflate(inflater, R.layout.activity_notification_detail, root, attachToRoot, bindingComponent);
    }

    public static NotificationDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.activity_notification_detail, null, false), bindingComponent);
    }

    public static NotificationDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_notification_detail carries this tag; any other view throws.
        if (!"layout/activity_notification_detail_0".equals(view.getTag())) {
            // Any root other than one inflated from activity_notification_detail, including a view
            // with no tag, ends here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationDetailBinding(bindingComponent, view);
    }
}
