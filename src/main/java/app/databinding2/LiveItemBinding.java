/*
 * Binds one LiveBean to a live-list item made of a cover image, a title, a host line and a state
 * label. The bean is registered as an observable at local id 0. Either setLive or a change
 * notification from the bean with field id 0 sets bit 1, and the rebind that follows rewrites
 * every view. The state label's visibility comes from the bean's state string. The host line is
 * built from two string resources followed by the creator's name.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.LiveBean;

import adapters.ImageUrlBindingAdapter;
import adapters.TextViewBindingAdapter;

public class LiveItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView coverView;
    public final TextView titleView;
    public final TextView userView;
    /**
     * Dirty bits: 1 means the bean was set or changed, and 2 means a full invalidate. Mask 3
     * covers both.
     */
    private long mDirtyFlags = -1;
    private LiveBean mLive;
    private final RelativeLayout rootLayout;
    private final TextView stateView;

    public LiveItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-object slot, local id 0, is reserved for the LiveBean.
        super(bindingComponent, root, 1);
        // Five views are mapped. Index 0 is the root layout, and indices 1 to 4 are the cover,
        // title, user and state views, as assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coverView = (ImageView) bindings[1];
        this.coverView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateView = (TextView) bindings[4];
        this.stateView.setTag(null);
        this.userView = (TextView) bindings[3];
        this.userView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        switch (variableId) {
            case 56:
                setLive((LiveBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setLive(LiveBean Live) {
        // Registering before storing moves the change listener from any previous bean to this one;
        // a null bean leaves nothing registered.
        updateRegistration(0, Live);
        this.mLive = Live;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public LiveBean getLive() {
        return this.mLive;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLive((LiveBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLive(LiveBean Live, int fieldId) {
        switch (fieldId) {
            // Only field id 0 dirties the binding. Notifications with any other field id return
            // false and cause no rebind, so such notifications from the bean do not refresh the
            // views.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These values stay null when no bean is set, and each is still passed to its view below.
        String cover = null;
        LiveBean live = this.mLive;
        String stateDesc = null;
        String title = null;
        String state = null;
        String createUserName = null;
        int stateVisibility;
        String stringLiveCreateUserName;
        // Bit 1 or bit 2 reads all values from the bean in one go, since every view depends on the
        // same object.
        if ((3 & dirtyFlags) != 0) {
            if (live != null) {
                cover = live.getCover();
                stateDesc = live.getStateDesc();
                title = live.title;
                state = live.state;
                createUserName = live.createUserName;
            }
            // Only the exact lowercase string "v" counts as video. A null state is not video,
            // because equals is called on the literal.
            boolean isVideo = "v".equals(state);
            // The two resources come from the R class imported here, while the layout ids in
            // inflate use a separately qualified R class.
            stringLiveCreateUserName = this.userView.getResources().getString(R.string._host) + this.userView.getResources().getString(R.string.colon) + createUserName;
            dirtyFlags = (3 & dirtyFlags) != 0 ? isVideo ? 8 | dirtyFlags : 4 | dirtyFlags : dirtyFlags;
            // The state label is hidden (GONE) for videos
            stateVisibility = isVideo ? 8 : 0;
        } else {
            stringLiveCreateUserName = null;
            stateVisibility = 0;
        }
        // Every view is rewritten together whenever bit 1 or bit 2 is set; there is no per-view
        // mask.
        if ((dirtyFlags & 3) != 0) {
            ImageUrlBindingAdapter.setImageUrl(this.coverView, cover);
            TextViewBindingAdapter.setText(this.stateView, stateDesc);
            this.stateView.setVisibility(stateVisibility);
            TextViewBindingAdapter.setText(this.userView, stringLiveCreateUserName);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    public static LiveItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent given, DataBindingUtil inflates the layout and returns this binding type;
     * attachToRoot decides whether the view is added to the parent.
     */
    public static LiveItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LiveItemBinding) DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.adapter_live_item, root, attachToRoot, bindingComponent);
    }

    public static LiveItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LiveItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.adapter_live_item, null, false), bindingComponent);
    }

    public static LiveItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LiveItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root tag is accepted; any other view throws a RuntimeException.
        if ("layout/adapter_live_item_0".equals(view.getTag())) {
            return new LiveItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
