/*
 * Binds the downloading layout to one DownloadItem. It shows or hides a bottom bar, a separator
 * and a footer, and sets the enabled state, text and colour of a size text and a status text.
 * setDownload registers the item as observable slot 0, and each property change the item reports
 * sets its own bit in mDirtyFlags through onDownloadChange. executeBindings takes and clears the
 * bits, reads from the item only the getters those bits need, and writes only the views they
 * affect. Instances come from the static inflate and bind methods, and the constructor's
 * invalidateAll queues a full first pass.
 */
package app.databinding2;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.localbean.DownloadItem;

public class DownloadingBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these three views are found by id; slots 0 to 5 hold bound views and are found by
        // their layout tags.
        sViewsWithIds.put(com.zaltano.acc369school.R.id.cb_all, 6);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.recycler_view, 7);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.line, 8);
    }
    // views
    public final CheckBox selectAllBox;
    public final View divider;
    public final LinearLayout bottomBar;
    private final LinearLayout headerLayout;
    private final View separator;
    public final RecyclerView recyclerView;
    public final RelativeLayout footerLayout;
    public final TextView sizeView;
    public final TextView statusView;
    // variables
    private DownloadItem download;
    /**
     * All bits stay set until invalidateAll replaces them with the full-refresh bit 0x100.
     */
    private long mDirtyFlags = -1L;

    public DownloadingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Nine slots: the root LinearLayout in 0, the five bound views in 1 to 5, and the id views
        // in 6 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.selectAllBox = (CheckBox) bindings[6];
        this.divider = (View) bindings[8];
        this.bottomBar = (LinearLayout) bindings[1];
        // Each bound view's layout tag is cleared once the view has been mapped.
        this.bottomBar.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.separator = (View) bindings[2];
        this.separator.setTag(null);
        this.recyclerView = (RecyclerView) bindings[7];
        this.footerLayout = (RelativeLayout) bindings[3];
        this.footerLayout.setTag(null);
        this.sizeView = (TextView) bindings[4];
        this.sizeView.setTag(null);
        this.statusView = (TextView) bindings[5];
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        // Accepts only binding id 2, as the download; other ids return false, and a value of
        // another type fails its cast.
        boolean variableSet = true;
        switch (variableId) {

            case 2 :
                setDownload((DownloadItem) variable);
                break;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setDownload(DownloadItem Download) {
        // Observes the new item under local id 0, dropping the observer on any previous item,
        // before storing it.
        updateRegistration(0, Download);
        this.download = Download;
        synchronized(this) {
            // 0x1 is part of every mask in executeBindings, so a new item, or null, refreshes
            // every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public DownloadItem getDownload() {
        return this.download;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDownloadChange((DownloadItem) object, fieldId);
        }
        return false;
    }
    private boolean onDownloadChange(DownloadItem Download, int fieldId) {
        // Maps each property id the item reports to one bit: 0 (the whole object) to 0x1, 81 to
        // 0x2, 92 to 0x4, 10 to 0x8, 93 to 0x10, 25 to 0x20, 32 to 0x40 and 94 to 0x80; unknown
        // ids return false and trigger no pass.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 81: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 92: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 10: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 93: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 25: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 32: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 94: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
        int downloadStatusColor = 0;
        boolean downloadEnable = false;
        int downloadSizeColor = 0;
        boolean downloadStatusEnabled = false;
        java.lang.String downloadStatusText = null;
        java.lang.String downloadSizeText = null;
        // Copies the field once, so the whole pass reads one item even if setDownload runs
        // meanwhile.
        DownloadItem download = this.download;
        int goneVisibleSelected1 = 0;
        int visibleSelected1Gone = 0;
        boolean downloadStatus1 = false;

        // 0x1ff covers every bit from 0x1 to 0x100, so any pending change reaches the reads below.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is 0x101 plus the bit of the one property it reads; 0x181 adds 0x80
            // (property 94) for the status colour, so a change to property 94 alone runs only this
            // read and the matching setTextColor.
            if ((dirtyFlags & 0x181L) != 0) {

                    // With a null item the defaults stay: colours 0, enabled false, texts null,
                    // footer flag false.
                    if (download != null) {
                        // read download.getStatusColor()
                        downloadStatusColor = download.getStatusColor();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (download != null) {
                        // read download.isSizeEnabled()
                        downloadEnable = download.isSizeEnabled();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (download != null) {
                        // read download.isStatusEnabled()
                        downloadStatusEnabled = download.isStatusEnabled();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (download != null) {
                        // read download.getStatusText()
                        downloadStatusText = download.getStatusText();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (download != null) {
                        // read download.getSizeText()
                        downloadSizeText = download.getSizeText();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (download != null) {
                        // read download.getSizeColor()
                        downloadSizeColor = download.getSizeColor();
                    }
            }
            // 0x103 adds 0x2 (property 81) to the whole-object and full-refresh bits, so the
            // footer flag is read only then.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (download != null) {
                        // read download.isFooterVisible()
                        downloadStatus1 = download.isFooterVisible();
                    }
                // Notes the chosen branch in the local copy only; the two visibility values are
                // derived from downloadStatus1 right below.
                if((dirtyFlags & 0x103L) != 0) {
                    if(downloadStatus1) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                // read downloadStatus1 ? View.GONE : View.VISIBLE
                goneVisibleSelected1 = ((downloadStatus1) ? (View.GONE) : (View.VISIBLE));
                // read downloadStatus1 ? View.VISIBLE : View.GONE
                visibleSelected1Gone = ((downloadStatus1) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Footer visible: bottom bar and separator GONE, footer VISIBLE; footer not visible or no
        // item: the reverse, so exactly one of the two areas shows.
        if ((dirtyFlags & 0x103L) != 0) {

            this.bottomBar.setVisibility(goneVisibleSelected1);
            this.separator.setVisibility(goneVisibleSelected1);
            this.footerLayout.setVisibility(visibleSelected1Gone);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // Enabled state follows isSizeEnabled and is false with no item.
            this.sizeView.setEnabled(downloadEnable);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the new text matches
            // the current one, and a null text shows as empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeView, downloadSizeText);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // A colour of 0, the default with no item, is fully transparent.
            this.sizeView.setTextColor(downloadSizeColor);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Enabled state follows isStatusEnabled and is false with no item.
            this.statusView.setEnabled(downloadStatusEnabled);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // Uses the same adapter as the size text, so an unchanged status text leaves the view
            // alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, downloadStatusText);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Like the size colour, this is 0 when there is no item.
            this.statusView.setTextColor(downloadStatusColor);
        }
    }
	public static DownloadingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DownloadingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DownloadingBinding>inflate(inflater, com.zaltano.acc369school.R.layout.activity_downloading, root, attachToRoot, bindingComponent);
    }
	public static DownloadingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DownloadingBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached root.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_downloading, null, false), bindingComponent);
    }
	public static DownloadingBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	public static DownloadingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other tag ends in a
        // RuntimeException naming it.
        if (!"layout/activity_downloading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadingBinding(bindingComponent, view);
    }

}
