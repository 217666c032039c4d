/*
 * Gives typed access to a fragment layout with a swipe-refresh container, a recycler view and an
 * included empty-view layout, and passes three bindable values through to that included binding.
 * setText, setClickListener and setEmptyText each store a value, set their own dirty bit and ask
 * for a rebind. executeBindings takes the bits under the lock, forwards each changed value to the
 * included binding, and then runs that binding's own pass. invalidateAll and hasPendingBindings
 * cover the included binding as well, so a full refresh reaches both levels.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltano.acc369common.R;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

public class FragmentCommonTeachingClassModuleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 4 is the slot count; the include is placed in the view at slot 0 and its binding is
        // stored in slot 1 by the named layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"binding_empty_view_join_class"}, new int[] {1}, new int[] {R.layout.binding_empty_view_join_class});
        sViewsWithIds = new SparseIntArray();
        // The swipe-refresh layout is mapped to slot 2 and the recycler view to slot 3, matching
        // the casts in the constructor.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
    }

    // views
    public final BindingEmptyViewJoinClassBinding includedEmptyView;
    public final XRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    private final LinearLayout rootLayout;
    // variables
    private String text;
    private View.OnClickListener clickListener;
    private String emptyText;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public FragmentCommonTeachingClassModuleBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; the included binding is local field 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includedEmptyView = (BindingEmptyViewJoinClassBinding) bindings[1];
        // Links the included binding to this one as its container before any pass runs.
        setContainedBinding(this.includedEmptyView);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidation bit 0x10, which all three forwarding masks include, and
            // then invalidates the included binding as well so that both levels rebuild.
            mDirtyFlags = 0x10L;
        }
        includedEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts too, even when this binding's own
        // flags are zero.
        if (includedEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Ids 40, 16 and 39 are the same ids the matching setters report through
            // notifyPropertyChanged; a value of the wrong type throws on the cast, and other ids
            // return false.
            case 40 :
                setText((String) variable);
                break;
            case 16 :
                setClickListener((View.OnClickListener) variable);
                break;
            case 39 :
                setEmptyText((String) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setText(String Text) {
        // Sets bit 0x2, so only the text is forwarded on the next pass unless other bits are also
        // set.
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public String getText() {
        return text;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        // Bit 0x4 records the change; the listener is forwarded to the included binding, not
        // attached to any view here.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setEmptyText(String EmptyText) {
        // Bit 0x8 selects the empty-text forwarding in executeBindings.
        this.emptyText = EmptyText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public String getEmptyText() {
        return emptyText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView(
                        (BindingEmptyViewJoinClassBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(BindingEmptyViewJoinClassBinding EmptyView, int fieldId) {
        switch (fieldId) {
            // A change to field 0 sets bit 0x1 and returns true; none of the three forwarding
            // masks contains 0x1, so such a change forwards no values, while executeBindingsOn
            // still runs the included binding's pass.
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means that a setter running later sets
            // its bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String emptyText = this.emptyText;

        // Each mask pairs one value bit with 0x10; for example, after only setEmptyText the flags
        // are 0x8, so 0x8 & 0x14 and 0x8 & 0x12 are zero and only the empty text is forwarded.
        if ((dirtyFlags & 0x14L) != 0) {
            this.includedEmptyView.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.includedEmptyView.setEmptyText(emptyText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.includedEmptyView.setText(text);
        }
        // Runs the included binding's pass right after forwarding, so values set on it above reach
        // its views in the same pass.
        executeBindingsOn(includedEmptyView);
    }

    public static FragmentCommonTeachingClassModuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommonTeachingClassModuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.fragment_common_teaching_class_module, root, attachToRoot, bindingComponent);
    }

    public static FragmentCommonTeachingClassModuleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommonTeachingClassModuleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then goes through bind so the tag check is
        // applied.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.fragment_common_teaching_class_module, null, false), bindingComponent);
    }

    public static FragmentCommonTeachingClassModuleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommonTeachingClassModuleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root view whose tag is not this layout's tag, or is null, makes bind throw with the
        // tag it found.
        if (!"layout/fragment_common_teaching_class_module_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommonTeachingClassModuleBinding(bindingComponent, view);
    }
}
