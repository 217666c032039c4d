/*
 * Binds the course-detail layout: the constructor finds twelve views and keeps them in fields. Two
 * click listeners can be set, one for the button and one for the layout at slot 1. Each setter
 * records its listener, sets its own dirty bit (1 for the layout, 2 for the button), notifies
 * observers under its id and requests a rebind. executeBindings takes and clears the bits under
 * the lock and reattaches only the listener whose bit, or the full-invalidation bit 4, is set. The
 * static overloads inflate the layout or wrap an existing view, and bind rejects views whose root
 * tag does not match.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.acc369school.ui.course.CourseDetailScrollView;
import com.zaltano.acc369school.ui.course.CourseDetailTabContentView;
import com.zaltano.acc369school.ui.course.CourseDetailTabView;

public class CourseDetailBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View ids here come from more than one R class. Each must equal the id used in the layout;
     * otherwise mapBindings leaves that slot null and the field built from it is null.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button button;
    public final CourseDetailTabContentView contentView;
    public final CourseDetailTabView floatTabView;
    public final ImageView image;
    public final LinearLayout imageLayout;
    public final LinearLayout mainLayout;
    public final CourseDetailScrollView scrollView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final CourseDetailTabView tabView;
    public final TextView tvStopTime;
    private final LinearLayout rootLayout;
    /**
     * The layout at slot 1 has no public field; its click handler is reached only through
     * setLayoutClickListener.
     */
    private final LinearLayout layoutView;
    private OnClickListener layoutClickListener;
    /**
     * Either listener may be null, which removes the click handler from its view on the next
     * rebind.
     */
    private OnClickListener buttonClickListener;

    /**
     * Bit 1 is the layout listener, bit 2 the button listener and bit 4 a full rebind. The start
     * value -1 marks every bit dirty until the first pass.
     */
    private long mDirtyFlags = -1L;

    public CourseDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object bindings[] = CourseDetailBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        button = (Button) bindings[2];
        // Slots 1 and 2 are missing from the id map, so they are found by tag, and their tags are
        // cleared here and for layoutView.
        button.setTag(null);
        contentView = (CourseDetailTabContentView) bindings[10];
        floatTabView = (CourseDetailTabView) bindings[11];
        image = (ImageView) bindings[8];
        imageLayout = (LinearLayout) bindings[6];
        mainLayout = (LinearLayout) bindings[5];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        layoutView = (LinearLayout) bindings[1];
        layoutView.setTag(null);
        scrollView = (CourseDetailScrollView) bindings[4];
        swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        tabView = (CourseDetailTabView) bindings[9];
        tvStopTime = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone covers both listeners, because each test in executeBindings includes bit
            // 4.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Starts true and becomes false only in the default branch, so ids 18 and 13 both return
        // true.
        boolean variableSet = true;
        switch (variableId) {
            case 18: {
                // A value that is not an OnClickListener throws ClassCastException here instead of
                // returning false.
                setLayoutClickListener((OnClickListener) variable);
                break;
            }
            case 13: {
                setButtonClickListener((OnClickListener) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }
    public void setLayoutClickListener(OnClickListener layoutClickListener) {
        this.layoutClickListener = layoutClickListener;
        synchronized (this) {
            // ORed, so a button change that is still pending keeps its bit, and both listeners are
            // applied in one pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public OnClickListener getLayoutClickListener() {
        return layoutClickListener;
    }
    public void setButtonClickListener(OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public OnClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting inside the lock means a setter that runs during the pass leaves its bit
            // for the next one.
            mDirtyFlags = 0L;
        }
        final OnClickListener layoutClickListenerJavaLangObject = layoutClickListener;
        final OnClickListener buttonClickListenerJavaLangObject = buttonClickListener;

        // bit 2: button listener changed, bit 4: full invalidation
        if ((dirtyFlags & 6L) != 0) {
            // Example: setButtonClickListener alone leaves the flags at 2. Since 2 & 6 = 2, the
            // button listener is attached, while 2 & 5 = 0 leaves layoutView untouched.
            this.button.setOnClickListener(buttonClickListenerJavaLangObject);
        }
        // bit 1: layout listener changed, bit 4: full invalidation
        if ((dirtyFlags & 5L) != 0) {
            // After invalidateAll the flags are 4, and 4 & 5 = 4, so this runs together with the
            // button block.
            this.layoutView.setOnClickListener(layoutClickListenerJavaLangObject);
        }
    }

    public static CourseDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CourseDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses the layout id from the school R class, while the id map also draws on other R
        // classes.
        return DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.activity_course_detail, root, attachToRoot, bindingComponent);
    }
    public static CourseDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CourseDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_course_detail, null, false), bindingComponent);
    }
    public static CourseDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CourseDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag or a view from another layout throws here, before any cast in the
        // constructor.
        if (!"layout/activity_course_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseDetailBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.ll_main_layout, 5);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.imageLayout, 6);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.tv_stop_time, 7);
        // This id comes from yet another R class, and the slot it maps to is read as an ImageView.
        sViewsWithIds.put(com.shuyu.waveview.R.id.image, 8);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.tab_view, 9);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.content_view, 10);
        // Slot 11 is the highest of the twelve slots allocated in the constructor.
        sViewsWithIds.put(com.zaltano.acc369school.R.id.float_tab_view, 11);
    }
}
