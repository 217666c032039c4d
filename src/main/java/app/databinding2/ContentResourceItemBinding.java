/*
 * Fills a resource list row from a ClassResourceBean: a title, a type icon chosen from the bean's
 * file and content types, and a download-state icon whose click handling depends on that state.
 * The bean is observed through updateRegistration, so both setResourceBean and the bean's own
 * change notices set bits in dirtyFlags, and the click listener has its own bit. executeBindings
 * snapshots and clears those bits, then rewrites each view only when a bit it depends on is set.
 * So a download-state notice alone leaves the title and type icon untouched.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.resource.DownloadResourceHelper;

public class ContentResourceItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final ImageView ivDownloadState;
    public final ImageView ivType;
    private final TextView tvTitle;
    public final RelativeLayout root;
    private ClassResourceBean resourceBean;
    private View.OnClickListener clickListener;

    /**
     * All bits start set; the constructor's invalidateAll overwrites them with the invalidate bit
     * 0x8.
     */
    private long dirtyFlags = -1;

    public ContentResourceItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which updateRegistration(0, ...) uses for the bean.
        super(bindingComponent, root, 1);
        // Four tagged views fill slots 0 to 3; none is looked up by id, so sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivDownloadState = (ImageView) bindings[3];
        this.ivDownloadState.setTag(null);
        this.ivType = (ImageView) bindings[1];
        this.ivType.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask executeBindings tests (0xf, 0x9, 0xd, 0xa), so the
                // pass after this rewrites all four views.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 23 :
                // The cast is unchecked, so a value of any other type for this id throws
                // ClassCastException.
                setResourceBean((ClassResourceBean) variable);
                break;
            case 12 :
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setResourceBean(ClassResourceBean resourceBean) {
        // Moves the change listener from any earlier bean to this one under local id 0, so later
        // notices from the bean arrive in onFieldChange.
        updateRegistration(0, resourceBean);
        this.resourceBean = resourceBean;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public ClassResourceBean getResourceBean() {
        return this.resourceBean;
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResourceBean((com.zaltano.acc369common.model.bean.ClassResourceBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResourceBean(com.zaltano.acc369common.model.bean.ClassResourceBean ResourceBean, int fieldId) {
        // A notice with field id 0 is handled like a new bean and sets 0x1, so everything read
        // from the bean is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            // Sets 0x4, the bit the mapping below ties to downloadState, so only the download icon
            // and its click handling are refreshed.
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int resourceBeanGetDownloadState = 0;
        java.lang.String resourceBeanContentName = null;
        java.lang.String resourceBeanGetFType = null;
        int DownloadResourceHelperIcon = 0;
        java.lang.String resourceBeanGetContentType = null;
        int DownloadResourceHelperIconOne = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zaltano.acc369common.model.bean.ClassResourceBean resourceBean = this.resourceBean;
        android.view.View.OnClickListener clickListener = this.clickListener;

        boolean getDownloadState3 = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // Runs even when resourceBean is null; getTypeIcon then receives two null types.
            if ((dirtyFlags & 0x9L) != 0) {
                if (resourceBean != null) {
                    // read resourceBean.contentName, fType and contentType
                    resourceBeanContentName = resourceBean.contentName;
                    resourceBeanGetFType = resourceBean.getfType();
                    resourceBeanGetContentType = resourceBean.getContentType();
                }
                // read DownloadResourceHelper.getTypeIcon(resourceBean.fType, resourceBean.contentType)
                DownloadResourceHelperIconOne = DownloadResourceHelper.getTypeIcon(resourceBeanGetFType, resourceBeanGetContentType);
            }

                // This is read for any pending bit, not only 0xd, because the click adapter below
                // runs on 0xf and needs the current state.
                if (resourceBean != null) {
                    // read resourceBean.downloadState
                    resourceBeanGetDownloadState = resourceBean.getDownloadState();
                }


                // With no bean the state stays 0, so this is true; only a state equal to 3 makes
                // it false.
                getDownloadState3 = (3) != (resourceBeanGetDownloadState);

            if ((dirtyFlags & 0xdL) != 0) {
                // read DownloadResourceHelper.getIcon(resourceBean.downloadState)
                DownloadResourceHelperIcon = DownloadResourceHelper.getIcon(resourceBeanGetDownloadState);
            }
        }
        // Example: a downloadState notice leaves 0x4. Since 0x4 & 0xd is nonzero the icon is
        // updated, 0x4 & 0x9 is zero so the title and type icon are skipped, and 0x4 & 0xf re-runs
        // the click adapter.
        if ((dirtyFlags & 0xdL) != 0) {
            com.zaltano.acc369common.model.bean.ClassResourceBean.setImageViewResource(this.ivDownloadState, DownloadResourceHelperIcon);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Passes the listener together with the state-not-3 result, so a change to either the
            // listener or the state reaches this call.
            adapters.ViewBindingAdapter.setOnClick(this.ivDownloadState, clickListener, getDownloadState3);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.zaltano.acc369common.model.bean.ClassResourceBean.setImageViewResource(this.ivType, DownloadResourceHelperIconOne);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, resourceBeanContentName);
        }
        // Only the listener bit 0x2 or invalidation 0x8 reapply the row's own click listener; bean
        // changes do not.
        if ((dirtyFlags & 0xaL) != 0) {
            this.root.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): resourceBean
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): resourceBean.downloadState
        flag 3 (0x8L): null
    flag mapping end*/
    public static ContentResourceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContentResourceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ContentResourceItemBinding>inflate(inflater, R.layout.adapter_content_resource_item, root, attachToRoot, bindingComponent);
    }
    public static ContentResourceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContentResourceItemBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_content_resource_item, null, false), bindingComponent);
    }
    public static ContentResourceItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContentResourceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views that were not inflated from adapter_content_resource_item and puts the tag
        // it found in the exception.
        if (!"layout/adapter_content_resource_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentResourceItemBinding(bindingComponent, view);
    }
}
