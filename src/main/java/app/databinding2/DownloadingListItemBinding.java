/*
 * Binds one row of an in-progress download: a checkbox, a file-type icon, a name, a progress bar,
 * and speed and description texts inside a RelativeLayout root. The StorageFileBean is observed in
 * slot 0, and onStorageFileChanged gives each of its field notifications a dirty bit of its own.
 * That lets executeBindings refresh one group of views, for example just the progress bar, without
 * touching the rest. The click listener has its own bit and is attached to the whole row. The
 * static inflate and bind methods build the instance, and bind checks the root tag first.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.resource.DownloadResourceHelper;

/**
 * 下载中item
 */
public class DownloadingListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final CheckBox cbSelect;
    public final CheckBox cbDelete;
    public final RelativeLayout itemLayout;
    public final TextView nameText;
    public final TextView descText;
    /**
     * Dirty bits: 0x1 bean replaced or notified as a whole, 0x2 click listener, 0x4 field 38
     * (state), 0x8 field 71 (progress), 0x10 field 30 (speed), 0x20 field 33 (description), 0x40
     * field 34 (description colour), 0x80 invalidateAll.
     */
    private long dirtyFlags = -1;
    public final ImageView iconView;
    public final TextView speedText;
    public final ProgressBar progressBar;
    private StorageFileBean storageFile;
    private View.OnClickListener clickListener;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the delete checkbox, which has no bound value, is found by id and lands in slot 7;
        // slots 0 to 6 come from layout tags.
        sViewsWithIds.put(R.id.cb_delete, 7);
    }
    /**
     * Moves observer slot 0 to the new bean and sets 0x1, which is part of every mask except 0x82,
     * so every bean-driven block reruns.
     */
    public void setStorageFile(StorageFileBean StorageFile) {
        updateRegistration(0, StorageFile);
        this.storageFile = StorageFile;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public StorageFileBean getStorageFile() {
        return storageFile;
    }
    /**
     * The listener is a plain value and is not observed. Changing it sets 0x2, and only the 0x82
     * block attaches it again to itemLayout.
     */
    public void setClickListener(View.OnClickListener clickListeners) {
        this.clickListener = clickListeners;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public DownloadingListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observable slot, slot 0, for the bean.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cbSelect = (CheckBox) bindings[2];
                this.cbSelect.setTag(null);
        // cbDelete keeps its tag because it was found by id and has no bound value.
        this.cbDelete = (CheckBox) bindings[7];
        this.iconView = (ImageView) bindings[1];
                this.iconView.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
                this.progressBar.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
                this.itemLayout.setTag(null);
        this.nameText = (TextView) bindings[3];
                this.nameText.setTag(null);
        this.descText = (TextView) bindings[6];
                this.descText.setTag(null);
        this.speedText = (TextView) bindings[5];
                this.speedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask (0xa1, 0x81, 0x91, 0x85, 0xc1, 0x89 and 0x82), so the
                // first pass writes every bound view.
                dirtyFlags = 0x80L;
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
        // Accepts only ids 47 and 65 and returns false for any other id; a value of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
            if (47 == variableId) {
                setStorageFile((StorageFileBean) variable);
            }
            else if (65 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStorageFileChanged((StorageFileBean) object, fieldId);
        }
        return false;
    }
    private boolean onStorageFileChanged(StorageFileBean StorageFile, int fieldId) {
        // Field 0 is the whole-object notification; each other handled field sets a single bit. An
        // unknown field id returns false and sets no bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 30: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 33: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 71: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 38: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stringDownloadingItemGetDesc = null;
        com.zaltano.acc369common.localbean.StorageFileBean storageFile = this.storageFile;
        java.lang.String javaLangStringGetName = null;
        int integerItemGetCacheid = 0;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String fileMName = null;
        java.lang.String androidDatabindingCollectionsDynamicListSizeMFile0 = null;
        int androidDatabindingCollectionsDynamicListSizeMFile1000MClassResources = 0;
        java.lang.String stringItemGetSpeed = null;
        boolean booleanItemDownloading2 = false;
        int itemDownloading2Visible = 0;
        int androidDatabindingCollectionsDynamicListSizeMCurrentPlayIndexDescColor = 0;
        int integerItemGetProgress = 0;

        // Mask 0xa1: the description is fetched again after invalidateAll, a new bean or field 33.
        if ((dirtyFlags & 0xa1L) != 0) {


                if (storageFile != null) {
                    stringDownloadingItemGetDesc = storageFile.getDesc();
                }
        }
        // Mask 0x81: the name, type and content type are read again only after invalidateAll or a
        // new bean. No single field bit covers them, so a field notification keeps the old name
        // and icon.
        if ((dirtyFlags & 0x81L) != 0) {


                if (storageFile != null) {
                    javaLangStringGetName = storageFile.getName();
                    fileMName = storageFile.getfType();
                    androidDatabindingCollectionsDynamicListSizeMFile0 = storageFile.getContentType();
                }


                // Runs even when the bean is null, and then passes null for both arguments.
                androidDatabindingCollectionsDynamicListSizeMFile1000MClassResources = DownloadResourceHelper.getIconRes(fileMName, androidDatabindingCollectionsDynamicListSizeMFile0);
        }
        // Mask 0x91: the speed text is fetched again on field 30.
        if ((dirtyFlags & 0x91L) != 0) {


                if (storageFile != null) {
                    stringItemGetSpeed = storageFile.getCurrentSpeedDesc();
                }
        }
        // Mask 0x85: the state is read again on field 38. Example: state 1 checks the checkbox and
        // shows the speed. State 2, or state 0 from a null bean, unchecks it and makes the speed
        // INVISIBLE (4), so the speed text still keeps its space.
        if ((dirtyFlags & 0x85L) != 0) {


                if (storageFile != null) {
                    integerItemGetCacheid = storageFile.getDownloadState();
                }


                booleanItemDownloading2 = (integerItemGetCacheid) == (1);
            if((dirtyFlags & 0x85L) != 0) {
                    if(booleanItemDownloading2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }


                // the speed is only shown while downloading
                itemDownloading2Visible = ((booleanItemDownloading2) ? (0) : (4));
        }
        // Mask 0xc1: the colour comes from field 34. A null bean leaves the colour at 0, which
        // setTextColor takes as fully transparent.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (storageFile != null) {
                    androidDatabindingCollectionsDynamicListSizeMCurrentPlayIndexDescColor = storageFile.getDescColor();
                }
        }
        // Example: a notification for field 71 sets only 0x8, so of the write blocks below only
        // the progress bar block (mask 0x89) runs.
        if ((dirtyFlags & 0x89L) != 0) {


                if (storageFile != null) {
                    integerItemGetProgress = storageFile.getProgress();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x85L) != 0) {

                // The checkbox reflects the state through a binding adapter, not through its own
                // setter.
                bindingadapters.CompoundButtonAdapters.setChecked(this.cbSelect, booleanItemDownloading2);
                this.speedText.setVisibility(itemDownloading2Visible);
        }
        if ((dirtyFlags & 0x81L) != 0) {

                ClassResourceBean.setImageViewResource(this.iconView, androidDatabindingCollectionsDynamicListSizeMFile1000MClassResources);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, javaLangStringGetName);
        }
        if ((dirtyFlags & 0x89L) != 0) {

                this.progressBar.setProgress(integerItemGetProgress);
        }
        if ((dirtyFlags & 0x82L) != 0) {

                // A null listener leaves the row with no click handler.
                this.itemLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, stringDownloadingItemGetDesc);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                // The text and the colour of descText have separate bits (0x20 and 0x40), so
                // either one can change alone.
                this.descText.setTextColor(androidDatabindingCollectionsDynamicListSizeMCurrentPlayIndexDescColor);
        }
        if ((dirtyFlags & 0x91L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.speedText, stringItemGetSpeed);
        }
    }

    public static DownloadingListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DownloadingListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DownloadingListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_downloading_list_item, root, attachToRoot, bindingComponent);
    }
    public static DownloadingListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DownloadingListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then has bind check the root tag.
        return bind(inflater.inflate(R.layout.adapter_downloading_list_item, null, false), bindingComponent);
    }
    public static DownloadingListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DownloadingListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view that is not this layout's root throws RuntimeException naming the tag that was
        // found.
        if (!"layout/adapter_downloading_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadingListItemBinding(bindingComponent, view);
    }
}
