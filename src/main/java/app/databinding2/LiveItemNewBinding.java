/*
 * Binds one LiveBean to a live-list item layout. The item shows a cover image, a title, a host
 * line, a time text, and a state label whose background drawable, text and color all come from the
 * bean. The bean is observed at local id 0, so setLive or a change notification with field id 0
 * marks bit 1, and invalidateAll marks bit 2. executeBindings rewrites all five bound child views
 * whenever either bit is set.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.LiveBean;
import com.zaltano.acc369school.ui.BindingAdapters;

import adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapter;

public class LiveItemNewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView coverView;
    public final TextView stateText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView userView;
    /**
     * Dirty bits: 1 means the bean was set or changed, and 2 means a full invalidate. Mask 3
     * covers both.
     */
    private long mDirtyFlags = -1;
    private LiveBean mLive;
    private final RelativeLayout rootLayout;

    public LiveItemNewBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-object slot, local id 0, is reserved for the LiveBean.
        super(bindingComponent, root, 1);
        // Six views are mapped: index 0 is the root layout, and indices 1 to 5 are the child views
        // assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.coverView = (ImageView) bindings[1];
        this.coverView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userView = (TextView) bindings[4];
        this.userView.setTag(null);
        this.stateText = (TextView) bindings[3];
        this.stateText.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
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

    /**
     * Only field id 0 marks bit 1 and asks for a rebind. Other field ids return false and leave
     * the views as they are.
     */
    private boolean onChangeLive(LiveBean Live, int fieldId) {
        switch (fieldId) {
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
        // Reading and clearing the flags under the lock keeps any change made during this pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String cover = null;
        Drawable stateDrawable = null;
        LiveBean live = this.mLive;
        String stateDesc = null;
        String title = null;
        // With no bean this stays 0. As an ARGB int that is fully transparent, so stateText's text
        // color becomes invisible.
        int stateTextTextColor = 0;
        String createUserName = null;
        String timeDesc = null;
        String stringLiveCreateUserName;
        if ((3 & dirtyFlags) != 0) {
            // With no bean, every value keeps its null or 0 default and is still written to its
            // view below.
            if (live != null) {
                cover = live.getCover();
                stateDrawable = live.getStateDrawble();
                stateDesc = live.getStateDesc();
                title = live.title;
                stateTextTextColor = live.getStateTextColor();
                createUserName = live.createUserName;
                timeDesc = live.getTimeDesc();
            }
            // The host line is the host label resource, then the colon resource, then the
            // creator's name.
            stringLiveCreateUserName = this.userView.getResources().getString(R.string._host) + this.userView.getResources().getString(R.string.colon) + createUserName;
        } else {
            stringLiveCreateUserName = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // The cover goes through BindingAdapters.loadLiveItemImage, not the
            // ImageUrlBindingAdapter used by LiveItemBinding.
            BindingAdapters.loadLiveItemImage(this.coverView, cover);
            TextViewBindingAdapter.setText(this.userView, stringLiveCreateUserName);
            // The background, text and color of stateText are set together on every pass. A reused
            // item view therefore never keeps the previous bean's state styling.
            ViewBindingAdapter.setBackground(this.stateText, stateDrawable);
            TextViewBindingAdapter.setText(this.stateText, stateDesc);
            this.stateText.setTextColor(stateTextTextColor);
            TextViewBindingAdapter.setText(this.timeText, timeDesc);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    public static LiveItemNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiveItemNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id comes from a separately qualified R class, not the imported one used for
        // the host-line strings.
        return (LiveItemNewBinding) DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.adapter_live_item_new, root, attachToRoot, bindingComponent);
    }

    public static LiveItemNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LiveItemNewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then binds the resulting view.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.adapter_live_item_new, null, false), bindingComponent);
    }

    public static LiveItemNewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LiveItemNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root tag is accepted; any other view throws a RuntimeException.
        if ("layout/adapter_live_item_new_0".equals(view.getTag())) {
            return new LiveItemNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
