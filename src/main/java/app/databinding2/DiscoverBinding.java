/*
 * Drives the visibility of the banner carousel from a list of banners and routes clicks on the
 * course entry to one listener. Each setter stores its value, sets its own dirty bit (0x1 for
 * banners, 0x2 for the listener) and requests a rebind, while invalidateAll sets 0x4.
 * executeBindings snapshots the bits and updates only the views whose masks they hit, so setting
 * one variable leaves the other view untouched. Neither variable is observed, so changing the
 * list's contents in place has no effect until setBannerList is called again.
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
import java.util.List;

import com.planet.bannerlibrary.BannerView;
import com.zaltano.acc369common.model.bean.BannerInfoBean;
import com.zaltano.acc369school.R;

/**
 * Binding for fragment_discover: the banner carousel, shown only while there are banners, and the course
 * entry, whose clicks go to the click listener.
 */
public class DiscoverBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, the banner view and the course row are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    public final BannerView bannerView;
    public final LinearLayout courseLayout;
    // variables
    private List<BannerInfoBean> bannerList;
    private View.OnClickListener clickListener;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public DiscoverBinding(DataBindingComponent bindingComponent, View root) {
        // No fields are registered for observation, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Three slots: root, banner view and course row.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bannerView = (BannerView) bindings[1];
        this.bannerView.setTag(null);
        this.courseLayout = (LinearLayout) bindings[2];
        this.courseLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is part of both masks in executeBindings, so a full invalidate refreshes
            // both views.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        switch (variableId) {
            // 7 selects the banner list and 16 the click listener, matching the ids passed to
            // notifyPropertyChanged; any other id returns false.
            case 7 :
                setBannerList((List<BannerInfoBean>) variable);
                break;
            case 16 :
                setClickListener((View.OnClickListener) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBannerList(List<BannerInfoBean> BannerList) {
        // Only the banner view's visibility depends on the list here; this binding does not hand
        // the banners themselves to bannerView.
        this.bannerList = BannerList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public List<BannerInfoBean> getBannerList() {
        return bannerList;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<BannerInfoBean> bannerList = this.bannerList;
        View.OnClickListener clickListener = this.clickListener;
        // Mask 0x5 matches the banner bit or the full invalidate, so a listener change alone (0x2)
        // skips this step.
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: null or an empty list gives GONE, which also frees the banner's layout
            // space, while a list of two banners gives VISIBLE.
            this.bannerView.setVisibility(bannerList == null || bannerList.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener removes the course row's click handling.
            this.courseLayout.setOnClickListener(clickListener);
        }
    }

    public static DiscoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DiscoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DiscoverBinding>inflate(inflater, R.layout.fragment_discover, root, attachToRoot, bindingComponent);
    }

    public static DiscoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DiscoverBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and unattached, then checked for its tag in
        // bind.
        return bind(inflater.inflate(R.layout.fragment_discover, null, false), bindingComponent);
    }

    public static DiscoverBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DiscoverBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_discover carries this tag; any other view throws.
        if (!"layout/fragment_discover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiscoverBinding(bindingComponent, view);
    }
}
