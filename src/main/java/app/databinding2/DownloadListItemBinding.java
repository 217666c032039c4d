/*
 * Binds one row of a download list: a swipe layout root that holds a select checkbox, a status
 * text and several plain views looked up by id. setStorageFile, or setVariable with id 47, sets a
 * StorageFileBean and observes it in slot 0. Whole-object and field changes of that bean reach
 * onStorageFileChanged, which turns each of them into a dirty bit. executeBindings later reads
 * those bits, fetches only the bean values that a set bit needs, and writes the status text, its
 * colour and the visibility of the status text and the checkbox. The static inflate and bind
 * methods build an instance from the row layout, and bind rejects any view whose root tag does not
 * match.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.MySwipeLayout;

import java.io.File;

public class DownloadListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 3 to 7 of the array that
     * mapBindings fills; slots 0 to 2 are found through their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    public final CheckBox cbSelect;
    public final RelativeLayout itemLayout;
    /**
     * Dirty bits: 0x1 means the bean was replaced or notified as a whole, 0x8 is bean field 36,
     * 0x10 is bean field 38 and 0x20 means everything after invalidateAll. The initial -1 lasts
     * only until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public final TextView contentText;
    public final TextView deleteText;
    private File file;
    public final TextView statusText;
    private StorageFileBean storageFile;
    private View.OnClickListener clickListener;
    public final TextView sizeText;
    public final ImageView tagIcon;
    public final MySwipeLayout swipeLayout;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_delete, 3);
        sViewsWithIds.put(R.id.rl_item, 4);
        sViewsWithIds.put(R.id.iv_tag, 5);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_size, 7);
    }
    /**
     * Moves observer slot 0 to the new bean and sets bit 0x1, which appears in both view masks, so
     * the text and the visibility blocks both rerun. It then notifies id 47 and schedules a
     * rebind.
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
     * Only stores the listener for getClickListener; no dirty bit is set and no rebind is
     * scheduled.
     */
    public void setClickListener(View.OnClickListener clickListeners) {
        this.clickListener = clickListeners;
    }
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
    /**
     * Stores the file for getFile only; no dirty bit or rebind follows.
     */
    public void setFile(File files) {
        this.file = files;
    }
    public File getFile() {
        return file;
    }

    public DownloadListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, the slot 0 that updateRegistration and onFieldChange
        // use.
        super(bindingComponent, root, 1);
        // Collects 8 views. Slot 0 is the swipe root, 1 is the status text and 2 is the checkbox,
        // all found by tag; slots 3 to 7 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cbSelect = (CheckBox) bindings[2];
                // The tags on the checkbox, the status text and the root are cleared once
                // mapBindings has found those views.
                this.cbSelect.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[4];
        this.contentText = (TextView) bindings[6];
        this.deleteText = (TextView) bindings[3];
        this.statusText = (TextView) bindings[1];
                this.statusText.setTag(null);
        this.sizeText = (TextView) bindings[7];
        this.swipeLayout = (MySwipeLayout) bindings[0];
                this.swipeLayout.setTag(null);
        this.tagIcon = (ImageView) bindings[5];
        setRootTag(root);
        // Forces a full first binding by setting bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so only bit 0x20 is left set; it is part of both
                // masks, 0x29 and 0x31, so every view block reruns.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the startup -1; executeBindings resets
            // the flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (47 == variableId) {
                setStorageFile((StorageFileBean) variable);
            }
            else if (65 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else if (41 == variableId) {
                setFile((File) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the StorageFileBean, is observed; a change on any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onStorageFileChanged((StorageFileBean) object, fieldId);
        }
        return false;
    }
    private boolean onStorageFileChanged(StorageFileBean StorageFile, int fieldId) {
        // Field 0 is the whole-object notification and maps to 0x1; field 36 maps to 0x8 and field
        // 38 to 0x10. Any other field id returns false and leaves the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 38: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stringProgressStatusGetDesc = null;
        boolean booleanStatusDownloaded2 = false;
        com.zaltano.acc369common.localbean.StorageFileBean storageFile = this.storageFile;
        boolean booleanStatusDownloadingAndroidDatabindingCollectionsDynamicListSizeMStatusDownloading0 = false;
        int integerStatusDownloaded = 0;
        int integerStatusDownloaded2 = 0;
        int androidDatabindingCollectionsDynamicListSizeMStatusDownloading1 = 0;
        int androidVisibilityBooleanStatusDownloaded20Visible = 0;

        // Mask 0x29 is 0x20, 0x8 and 0x1 together: the description is fetched again only after
        // invalidateAll, a new bean or field 36. With a null bean the description stays null and
        // null is passed to setText.
        if ((dirtyFlags & 0x29L) != 0) {


                if (storageFile != null) {
                    stringProgressStatusGetDesc = storageFile.getDownloadDesc();
                }
        }
        // Mask 0x31 is 0x20, 0x10 and 0x1 together: the state is read again after invalidateAll, a
        // new bean or field 38. With a null bean the state stays 0, which gives grey text, a
        // visible checkbox and a hidden status text.
        if ((dirtyFlags & 0x31L) != 0) {


                if (storageFile != null) {
                    integerStatusDownloaded = storageFile.getDownloadState();
                }
                booleanStatusDownloaded2 = integerStatusDownloaded == 3;
                booleanStatusDownloadingAndroidDatabindingCollectionsDynamicListSizeMStatusDownloading0 = integerStatusDownloaded > 0;
            if((dirtyFlags & 0x31L) != 0) {
                    if(booleanStatusDownloaded2) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
            }
            if((dirtyFlags & 0x31L) != 0) {
                    if(booleanStatusDownloadingAndroidDatabindingCollectionsDynamicListSizeMStatusDownloading0) {
                            dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                    }
            }


                // Example: state 3 gives green text and, because it is above 0, INVISIBLE (4) for
                // the checkbox and VISIBLE (0) for the status. State 1 gives grey text with the
                // same visibilities. State 0 gives grey text, a visible checkbox and a hidden
                // status.
                androidDatabindingCollectionsDynamicListSizeMStatusDownloading1 = booleanStatusDownloaded2 ? getColorFromResource(statusText, R.color.text_color_green) : getColorFromResource(statusText, R.color.text_color_grey);
                // the select box is hidden while a download state is set, the status text is shown then
                integerStatusDownloaded2 = ((booleanStatusDownloadingAndroidDatabindingCollectionsDynamicListSizeMStatusDownloading0) ? (4) : (0));
                androidVisibilityBooleanStatusDownloaded20Visible = ((booleanStatusDownloadingAndroidDatabindingCollectionsDynamicListSizeMStatusDownloading0) ? (0) : (4));
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

                // Uses the same mask as the block that computes these values, so the views are
                // written only in a pass where those values were actually derived.
                this.cbSelect.setVisibility(integerStatusDownloaded2);
                this.statusText.setTextColor(androidDatabindingCollectionsDynamicListSizeMStatusDownloading1);
                this.statusText.setVisibility(androidVisibilityBooleanStatusDownloaded20Visible);
        }
        if ((dirtyFlags & 0x29L) != 0) {

                // If only bit 0x8 is set, this description write is the only view change in the
                // pass.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, stringProgressStatusGetDesc);
        }
    }

    /**
     * Inflates with the default DataBindingComponent; the four-argument form lets DataBindingUtil
     * choose the binding class for the layout, and its result is then cast.
     */
    public static DownloadListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DownloadListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DownloadListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_download_list_item, root, attachToRoot, bindingComponent);
    }
    public static DownloadListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DownloadListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from one, and then bind
        // checks the root tag.
        return bind(inflater.inflate(R.layout.adapter_download_list_item, null, false), bindingComponent);
    }
    public static DownloadListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DownloadListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this row layout carries this tag. Any other view, or a view with no tag,
        // throws RuntimeException naming the tag that was found.
        if (!"layout/adapter_download_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadListItemBinding(bindingComponent, view);
    }
}
