/*
 * Binds the view_class_news layout, which has five tab headers and five news sections, each
 * section holding a LinearLayout, an ImageView and a RecyclerView. Only the tab headers take part
 * in data binding: one OnClickListener, set through setClickListener or setVariable with id 16, is
 * attached to all five when executeBindings runs. Changing the listener sets dirty bit 1 and
 * invalidateAll sets bit 2; each pass takes and clears the flags under the lock and rebinds if
 * either bit is set. The section views are exposed as public fields. The static inflate and bind
 * methods create instances after checking the root tag.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaltano.acc369school.R;

public class ViewClassNewsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fifteen IDs for the section views, at slots 6 to 20, three per section.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivDiscuss;
    public final ImageView ivFile;
    public final ImageView ivJob;
    public final ImageView ivQa;
    public final ImageView ivVideo;
    public final LinearLayout llNewsDiscuss;
    public final LinearLayout llNewsFile;
    public final LinearLayout llNewsJob;
    public final LinearLayout llNewsQa;
    public final LinearLayout llNewsVideo;
    private android.view.View.OnClickListener mClickListener;
    /**
     * Bit 1 means the listener changed and bit 2 means a full refresh; it starts at -1, and the
     * constructor's invalidateAll replaces that with 2.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final RecyclerView rvDiscuss;
    public final RecyclerView rvFile;
    public final RecyclerView rvJob;
    public final RecyclerView rvQa;
    public final RecyclerView rvVideo;
    public final RelativeLayout rlTabOne;
    public final RelativeLayout rlTabTwo;
    public final RelativeLayout rlTabThree;
    public final RelativeLayout rlTabFour;
    public final RelativeLayout rlTabFive;

    public ViewClassNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 21 slots: 0 is the root, 1 to 5 are the tagged tab headers, and 6 to 20 are the section
        // views from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Slot numbers come from the ID table, e.g. R.id.iv_discuss maps to 19, so they do not
        // follow the field order here.
        this.ivDiscuss = (ImageView) bindings[19];
        this.ivFile = (ImageView) bindings[10];
        this.ivJob = (ImageView) bindings[7];
        this.ivQa = (ImageView) bindings[16];
        this.ivVideo = (ImageView) bindings[13];
        this.llNewsDiscuss = (LinearLayout) bindings[18];
        this.llNewsFile = (LinearLayout) bindings[9];
        this.llNewsJob = (LinearLayout) bindings[6];
        this.llNewsQa = (LinearLayout) bindings[15];
        this.llNewsVideo = (LinearLayout) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag on the root; the five tab headers get the same treatment below.
        this.rootLayout.setTag(null);
        this.rvDiscuss = (RecyclerView) bindings[20];
        this.rvFile = (RecyclerView) bindings[11];
        this.rvJob = (RecyclerView) bindings[8];
        this.rvQa = (RecyclerView) bindings[17];
        this.rvVideo = (RecyclerView) bindings[14];
        // The tabs sit at slots 1 to 5 out of field order, with rlTabThree at 1 and rlTabOne at 5.
        this.rlTabOne = (RelativeLayout) bindings[5];
        this.rlTabOne.setTag(null);
        this.rlTabTwo = (RelativeLayout) bindings[2];
        this.rlTabTwo.setTag(null);
        this.rlTabThree = (RelativeLayout) bindings[1];
        this.rlTabThree.setTag(null);
        this.rlTabFour = (RelativeLayout) bindings[4];
        this.rlTabFour.setTag(null);
        this.rlTabFive = (RelativeLayout) bindings[3];
        this.rlTabFive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 alone is enough, because the mask in executeBindings tests bits 1 and 2
            // together.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value is pending, including the constructor's -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 16 is accepted; every other id returns false.
            case 16:
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Stored outside the lock; bit 1, set under the lock, is what makes the next pass apply
        // it.
        this.mClickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        // Binding is deferred; the tabs receive the listener when executeBindings runs.
        super.requestRebind();
    }

    public android.view.View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a listener change during the pass is kept for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // The flags are 1 after setClickListener (1 & 3 = 1) and 2 after invalidateAll (2 & 3 =
        // 2), so either one rebinds; a null listener is passed on as well.
        if ((dirtyFlags & 3) != 0) {
            // The same listener receives clicks from all five tabs, and it gets the clicked view
            // as its argument.
            this.rlTabOne.setOnClickListener(clickListener);
            this.rlTabTwo.setOnClickListener(clickListener);
            this.rlTabThree.setOnClickListener(clickListener);
            this.rlTabFour.setOnClickListener(clickListener);
            this.rlTabFive.setOnClickListener(clickListener);
        }
    }

    public static ViewClassNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewClassNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns this binding type.
        return (ViewClassNewsBinding) DataBindingUtil.inflate(inflater, R.layout.view_class_news, root, attachToRoot, bindingComponent);
    }

    public static ViewClassNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewClassNewsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.view_class_news, null, false), bindingComponent);
    }

    public static ViewClassNewsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewClassNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is set on the root when the layout is processed; a missing or foreign tag throws
        // a RuntimeException that shows the tag.
        if ("layout/view_class_news_0".equals(view.getTag())) {
            return new ViewClassNewsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Each section takes three consecutive slots, layout, icon and list: job 6 to 8, file 9 to
        // 11, video 12 to 14, qa 15 to 17, discuss 18 to 20.
        sViewsWithIds.put(R.id.ll_news_job, 6);
        sViewsWithIds.put(R.id.iv_job, 7);
        sViewsWithIds.put(R.id.recycler_view_job, 8);
        sViewsWithIds.put(R.id.ll_news_file, 9);
        sViewsWithIds.put(R.id.iv_file, 10);
        sViewsWithIds.put(R.id.recycler_view_file, 11);
        sViewsWithIds.put(R.id.ll_news_video, 12);
        sViewsWithIds.put(R.id.iv_video, 13);
        sViewsWithIds.put(R.id.recycler_view_video, 14);
        sViewsWithIds.put(R.id.ll_news_qa, 15);
        sViewsWithIds.put(R.id.iv_qa, 16);
        sViewsWithIds.put(R.id.recycler_view_qa, 17);
        sViewsWithIds.put(R.id.ll_news_discuss, 18);
        sViewsWithIds.put(R.id.iv_discuss, 19);
        sViewsWithIds.put(R.id.recycler_view_discuss, 20);
    }
}
