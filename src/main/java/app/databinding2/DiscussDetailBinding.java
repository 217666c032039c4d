/*
 * Binds the discussion-detail layout: it finds the publish bar, refresh layout and list in the
 * inflated tree, holds a click listener, a reply and a discussion, and shows or hides the publish
 * bar from the discussion's state. Setters and observer callbacks only set bits in mDirtyFlags and
 * ask for a rebind. The data-binding library later calls executeBindings, which takes and clears
 * those bits and updates the views they select. Instances come from the static inflate and bind
 * methods, which end in the constructor, and the constructor's invalidateAll queues the first full
 * pass.
 */
package app.databinding2;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaltano.acc369common.model.bean.DiscussInfo;
import com.zaltano.acc369common.model.bean.DiscussReplyInfo;
import com.zaltano.acc369common.ui.bar.PublishLayout;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

public class DiscussDetailBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        // Maps view ids to slots in the array mapBindings returns; slots 0 and 1, the root and the
        // publish bar, are found through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zaltano.acc369common.R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.recyclerview, 3);
    }
    // views
    public final PublishLayout publishLayout;
    public final XRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    private final RelativeLayout rootLayout;
    // variables
    private View.OnClickListener clickListener;
    private DiscussReplyInfo reply;
    private DiscussInfo discuss;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the value to the full-refresh bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public DiscussDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: local id 0 is the reply and local id 1 is the
        // discussion, as onFieldChange matches them.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.publishLayout = (PublishLayout) bindings[1];
        // Clears the layout tag that mapBindings used to find this view, once the view has been
        // mapped.
        this.publishLayout.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[3];
        this.refreshLayout = (SwipeRefreshLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the data-binding library can find the binding again
        // from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        switch (variableId) {

            case 65 :
                setClickListener((View.OnClickListener) variable);
                break;
            case 75 :
                setReply((DiscussReplyInfo) variable);
                break;
            case 46 :
                setDiscuss((DiscussInfo) variable);
                break;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Only stores the reply: no dirty bit is set and no rebind is requested.
     */
    public void setReply(DiscussReplyInfo Reply) {
        this.reply = Reply;
    }
    public DiscussReplyInfo getReply() {
        return this.reply;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
    }
    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public void setDiscuss(DiscussInfo Discuss) {
        // Moves the change observer from the previous discussion to this one under local id 1, so
        // later property changes of the new object reach onDiscussChange.
        updateRegistration(1, Discuss);
        this.discuss = Discuss;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding about property 46, then schedules the pass that picks
        // up the 0x2 bit.
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public DiscussInfo getDiscuss() {
        return this.discuss;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the local slot the object was registered under; an unknown slot
        // returns false and the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onReplyChange((DiscussReplyInfo) object, fieldId);
            case 1 :
                return onDiscussChange((DiscussInfo) object, fieldId);
        }
        return false;
    }
    private boolean onReplyChange(DiscussReplyInfo Reply, int fieldId) {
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
    private boolean onDiscussChange(DiscussInfo Discuss, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Property 82 of the discussion sets 0x8, which the 0x1a mask in executeBindings
            // includes, so the publish bar's visibility is worked out again.
            case 82: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            mDirtyFlags = 0;
        }

        java.lang.String discussState = null;
        int state1ViewGONEViewVISIBLE = 0;
        boolean stateEquals1 = false;

        // 0x1a combines 0x10 (full refresh), 0x8 (discussion property 82) and 0x2 (discussion
        // replaced or wholly changed); after invalidateAll only 0x10 is set, and 0x10 & 0x1a is
        // nonzero, so this branch still runs.
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null discussion gives a null state, and "e".equals(null) is false, so the publish
            // bar ends up VISIBLE.
            discussState = null != discuss ? discuss.getState() : null;
            stateEquals1 = "e".equals(discussState);
            if ((dirtyFlags & 0x1aL) != 0) {
                // Records the chosen branch in the local copy only; mDirtyFlags was already
                // cleared above.
                dirtyFlags |= stateEquals1
                    ? 0x40L
                    : 0x20L;
            }
            // The publish bar is GONE only when the state equals "e", and VISIBLE for any other
            // value, null included.
            state1ViewGONEViewVISIBLE = stateEquals1 ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.publishLayout.setVisibility(state1ViewGONEViewVISIBLE);
        }
    }
	public static DiscussDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DiscussDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout into it and returns the
        // layout's binding.
        return android.databinding.DataBindingUtil.<DiscussDetailBinding>inflate(inflater, com.zaltano.acc369school.R.layout.activity_discuss_detail, root, attachToRoot, bindingComponent);
    }
	public static DiscussDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DiscussDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks and binds the new root.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_discuss_detail, null, false), bindingComponent);
    }
	public static DiscussDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DiscussDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's own tag; a view from any other layout fails here, and
        // the message reports the tag that was found.
        if (!"layout/activity_discuss_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiscussDetailBinding(bindingComponent, view);
    }

}
