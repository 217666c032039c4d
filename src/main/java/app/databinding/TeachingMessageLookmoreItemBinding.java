/*
 * Holds typed references to the view_teaching_message_lookmore_item layout: a private
 * RelativeLayout root and a public TextView found by the id tv_content. No variable is bound, so
 * setVariable declines every id and a binding pass just clears dirtyFlags. Text has to be set on
 * contentText directly. Inflation goes through DataBindingUtil or through bind, which checks the
 * root's layout tag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltano.acc369common.R;

public class TeachingMessageLookmoreItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // This is the only id entry, at slot 1; the root fills slot 0, so two slots are needed.
        sViewsWithIds.put(R.id.tv_content, 1);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView contentText;

    public TeachingMessageLookmoreItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and contentText.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The layout tag is cleared once the view is mapped; setRootTag below ties the root view
        // to this binding.
        this.rootLayout.setTag(null);
        this.contentText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A nonzero value means a pass is pending; invalidateAll uses bit 0x1 alone.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false ;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flags under the lock; nothing else is applied.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static TeachingMessageLookmoreItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TeachingMessageLookmoreItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                             android.databinding.DataBindingComponent bindingComponent) {
        return (TeachingMessageLookmoreItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.view_teaching_message_lookmore_item, root, attachToRoot, bindingComponent);
    }
    public static TeachingMessageLookmoreItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TeachingMessageLookmoreItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated unattached with no parent, then validated by bind.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.view_teaching_message_lookmore_item, null, false), bindingComponent);
    }
    public static TeachingMessageLookmoreItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TeachingMessageLookmoreItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag unless the root is tagged
        // "layout/view_teaching_message_lookmore_item_0".
        if (!"layout/view_teaching_message_lookmore_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeachingMessageLookmoreItemBinding(bindingComponent, view);
    }
}
