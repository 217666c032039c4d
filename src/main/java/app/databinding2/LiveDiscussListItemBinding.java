/*
 * Binds three strings, a title, a content and a time, into the matching TextViews of a list-item
 * layout. Each setter stores its string, sets its own dirty bit and schedules a rebind.
 * executeBindings then writes only the views whose bit, or the full-invalidate bit, is set. No
 * observable objects are registered, so the views change only through the setters or
 * invalidateAll.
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

import com.zaltano.acc369school.R;

import adapters.TextViewBindingAdapter;

public class LiveDiscussListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView contentView;
    public final TextView timeView;
    public final TextView titleView;
    private String mTime;
    private String mTitle;
    /**
     * Dirty bits: 1 is time, 2 is title, 4 is content and 8 is a full invalidate. The value starts
     * at -1 until the constructor's invalidateAll sets it to 8.
     */
    private long mDirtyFlags = -1;
    private String mContent;
    private final LinearLayout rootLayout;

    public LiveDiscussListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The final argument 0 declares no observed fields, and onFieldChange matches this by
        // always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Binding indices are not in field order: time is 1, content is 2 and title is 3. Mixing
        // them up would put text in the wrong view.
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.contentView = (TextView) bindings[2];
        this.contentView.setTag(null);
        this.timeView = (TextView) bindings[1];
        this.timeView.setTag(null);
        setRootTag(root);
        // The full invalidate makes the first pass write all three views, even before any setter
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of all three masks in executeBindings (10, 12 and 9), so every text
            // view is rewritten.
            this.mDirtyFlags = 8;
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
        boolean variableSet = true;
        // Ids 58, 63 and 77 route to the title, content and time setters, which pass the same ids
        // to notifyPropertyChanged. Any other id returns false.
        switch (variableId) {
            case 58:
                setTitle((String) variable);
                break;
            case 63:
                setContent((String) variable);
                break;
            case 77:
                setTime((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The same value set again still marks the bit and schedules a rebind, because the setter
     * makes no equality check.
     */
    public void setTime(String Time) {
        this.mTime = Time;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public String getTime() {
        return this.mTime;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setContent(String Content) {
        this.mContent = Content;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public String getContent() {
        return this.mContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock keeps any setter call made during this
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String time = this.mTime;
        String title = this.mTitle;
        String content = this.mContent;
        // Each mask pairs one field bit with bit 8. Example: after setTitle alone the flags are 2.
        // Then 10 & 2 is nonzero, while 12 & 2 and 9 & 2 are zero, so only titleView is rewritten.
        if ((10 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((12 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.contentView, content);
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.timeView, time);
        }
    }

    public static LiveDiscussListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent given, DataBindingUtil inflates the layout and returns this binding type;
     * attachToRoot decides whether the view is added to the parent.
     */
    public static LiveDiscussListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LiveDiscussListItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_live_discuss_list_item, root, attachToRoot, bindingComponent);
    }

    public static LiveDiscussListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, then binds the resulting view.
     */
    public static LiveDiscussListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_live_discuss_list_item, null, false), bindingComponent);
    }

    public static LiveDiscussListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LiveDiscussListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries the tag. Binding any other view throws a
        // RuntimeException.
        if ("layout/adapter_live_discuss_list_item_0".equals(view.getTag())) {
            return new LiveDiscussListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
