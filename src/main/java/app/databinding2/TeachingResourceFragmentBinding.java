/*
 * Binds the fragment_teaching_resource layout to a click listener and a TeachingResourceBean. It
 * shows the bean's title after a fixed prefix and, based on the bean's selected flag, shows either
 * the tab strip or the more label. Setters and observable callbacks only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits, reads the bean's two
 * ObservableFields, re-registers on them under local ids 0 and 1, and updates only the views whose
 * masks match. The constructor's invalidateAll forces one full first pass.
 */
package app.databinding2;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.zaltano.acc369school.R;

public class TeachingResourceFragmentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views without bound values are found by id. Slots 1 to 4 are missing here, so tvTitle,
     * tabs, tvMore and ivTabMore are located by their layout tags, which the constructor then
     * clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_line, 5);
        sViewsWithIds.put(R.id.rl_tab, 6);
        sViewsWithIds.put(R.id.iv_tab_more_line, 7);
        sViewsWithIds.put(R.id.vp_content, 8);
    }
    // variables
    private android.view.View.OnClickListener mClickListener;
    private com.zaltano.acc369common.localbean.TeachingResourceBean mViewModel;
    // dirty bits: 0x1 title, 0x2 selected, 0x4 click listener, 0x8 view model, 0x10 everything
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivLine;
    public final android.widget.ImageView ivTabMore;
    public final android.widget.ImageView ivTabMoreLine;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout rlTab;
    public final android.support.design.widget.TabLayout tabs;
    public final android.widget.TextView tvMore;
    public final android.widget.TextView tvTitle;
    public final android.support.v4.view.ViewPager vpContent;

    public TeachingResourceFragmentBinding(android.databinding.DataBindingComponent component, View root) {
        // The 2 reserves the two observable slots that executeBindings registers: 0 for the title
        // field and 1 for the selected field.
        super(component, root, 2);
        // Fills 9 slots: the root at 0, the bound views at 1 to 4 and the id-listed views at 5 to
        // 8.
        final Object[] bindings = mapBindings(component, root, 9, sIncludes, sViewsWithIds);
        this.ivLine = (android.widget.ImageView) bindings[5];
        this.ivTabMore = (android.widget.ImageView) bindings[4];
        this.ivTabMore.setTag(null);
        this.ivTabMoreLine = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlTab = (android.widget.RelativeLayout) bindings[6];
        this.tabs = (android.support.design.widget.TabLayout) bindings[2];
        this.tabs.setTag(null);
        this.tvMore = (android.widget.TextView) bindings[3];
        this.tvMore.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.vpContent = (android.support.v4.view.ViewPager) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask that executeBindings tests (0x19, 0x1a and 0x14),
                // so a full invalidate refreshes the title, the icon, both visibilities and the
                // click listener together.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a generic id to its typed setter and returns false for any other id. A value of
        // the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
            if (12 == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else if (42 == variableId) {
                setViewModel((com.zaltano.acc369common.localbean.TeachingResourceBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x4 so the next pass reapplies the listener to ivTabMore. A null listener simply
     * leaves the icon without a click handler.
     */
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * Bit 0x8 is in both recompute masks, so the next pass re-reads title and selected from the
     * new bean and moves the registrations to its fields. The click listener is not reapplied,
     * because 0x8 & 0x14 is 0.
     */
    public void setViewModel(com.zaltano.acc369common.localbean.TeachingResourceBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public com.zaltano.acc369common.localbean.TeachingResourceBean getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so 0 and 1 must stay paired with
        // the title and selected fields registered in executeBindings.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelSelected((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty (bit 0x1) and returns true. Any other id leaves the
        // flags alone and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSelected(android.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        // Works like the title handler but sets bit 0x2, so only the icon and the two visibilities
        // are recomputed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. Changes that arrive later set fresh bits and
        // request another pass, so they are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.zaltano.acc369common.localbean.TeachingResourceBean viewModel = mViewModel;
        java.lang.String currentClassViewModelTitleGet;
        android.graphics.drawable.Drawable viewModelSelectedIconTabMoreBlueIconTabMoreGrey;
        int viewModelSelectedInt8Int0;
        int viewModelSelectedInt0Int8;

        // 0x1b is the union of the title mask 0x19 and the selected mask 0x1a. When only the
        // listener changed (0x4), both recomputations are skipped.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Even a null field is registered, which replaces the watch on the previous bean's
                // title.
                updateRegistration(0, viewModelTitle);

                java.lang.String viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
                // Appends the title value to the prefix string. If the bean, the field or its
                // value is null, Java string concatenation appends the text null.
                currentClassViewModelTitleGet = tvTitle.getResources().getString(com.zaltano.acc369common.R.string.current_class) + viewModelTitleGet;
            } else {
                currentClassViewModelTitleGet = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelSelected;
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.selected;
                } else {
                    viewModelSelected = null;
                }
                updateRegistration(1, viewModelSelected);

                // safeUnbox turns a missing bean, field or value into false, so a null flag gives
                // the grey icon and a visible tab strip.
                boolean androidDatabindingDynamicUtilSafeUnboxViewModelSelectedGet = android.databinding.DynamicUtil.safeUnbox(viewModelSelected != null ? viewModelSelected.get() : null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (androidDatabindingDynamicUtilSafeUnboxViewModelSelectedGet) {
                        dirtyFlags = 0x400L | (0x40L | dirtyFlags | 0x100L);
                    } else {
                        dirtyFlags = 0x200L | (0x20L | dirtyFlags | 0x80L);
                    }
                }
                viewModelSelectedIconTabMoreBlueIconTabMoreGrey = androidDatabindingDynamicUtilSafeUnboxViewModelSelectedGet ? getDrawableFromResource(ivTabMore, R.drawable.icon_tab_more_blue) : getDrawableFromResource(ivTabMore, R.drawable.icon_tab_more_grey);
                // For example, selected true gives tabs 8 (GONE) and tvMore 0 (VISIBLE), and false
                // swaps them, so only one of the two is ever shown.
                viewModelSelectedInt8Int0 = androidDatabindingDynamicUtilSafeUnboxViewModelSelectedGet ? 8 : 0;
                viewModelSelectedInt0Int8 = androidDatabindingDynamicUtilSafeUnboxViewModelSelectedGet ? 0 : 8;
            } else {
                viewModelSelectedInt0Int8 = 0;
                viewModelSelectedInt8Int0 = 0;
                viewModelSelectedIconTabMoreBlueIconTabMoreGrey = null;
            }
        } else {
            viewModelSelectedInt0Int8 = 0;
            currentClassViewModelTitleGet = null;
            viewModelSelectedInt8Int0 = 0;
            viewModelSelectedIconTabMoreBlueIconTabMoreGrey = null;
        }

        // Runs on bit 0x4 for a new listener or 0x10 for a full invalidate.
        if ((dirtyFlags & 0x14L) != 0) {
            this.ivTabMore.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The icon and both visibilities are written under the same mask that computed them,
            // so they stay consistent with one another.
            bindingadapter.ImageViewAdapter.setImageDrawable(this.ivTabMore, viewModelSelectedIconTabMoreBlueIconTabMoreGrey);
            this.tabs.setVisibility(viewModelSelectedInt8Int0);
            this.tvMore.setVisibility(viewModelSelectedInt0Int8);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            bindingadapter.TextViewAdapter.setText(this.tvTitle, currentClassViewModelTitleGet);
        }
    }

    public static TeachingResourceFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TeachingResourceFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TeachingResourceFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_teaching_resource, root, attachToRoot, bindingComponent);
    }

    public static TeachingResourceFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TeachingResourceFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_teaching_resource, null, false), bindingComponent);
    }

    public static TeachingResourceFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TeachingResourceFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view without this layout's tag, including a root already bound, because its
        // tag was cleared to null.
        if (!"layout/fragment_teaching_resource_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new TeachingResourceFragmentBinding(bindingComponent, view);
    }
}
