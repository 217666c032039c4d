/*
 * Binds one string, the title, into the single text view of a heading layout. The constructor maps
 * the root view once; setTitle stores the value, sets bit 0x1 and requests a rebind. The framework
 * later calls executeBindings, which takes and clears the bits under the instance lock and passes
 * the title to TextViewBindingAdapter. The static inflate and bind methods are the entry points,
 * and bind accepts only roots carrying this layout's tag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextViewBindingAdapter;
import com.zaltano.acc369common.R;

/**
 * Binding for view_answer_card_title: the heading of one question type on the answer card.
 */
public class AnswerCardTitleBinding extends ViewDataBinding {

    /**
     * The layout has no include tags, so mapBindings gets no included-layout table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    public final TextView titleText;
    // variables
    private String title;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public AnswerCardTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root and index 1 the title view, each located through its
        // binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the binding tag that mapBindings matched this view by, so the view's tag no longer
        // holds it.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x2 and schedules the first pass, so the title is pushed
        // even if setTitle is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only id 91 maps to the title, and any other id returns false so the caller knows it was
        // not taken. A non-String value makes the cast throw ClassCastException.
        switch (variableId) {
            case 91 :
                setTitle((String) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and zeroed under one lock, so a setter that runs during the pass leaves
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        // 0x3 covers the title bit and the everything bit. Flags are 0x1 after setTitle and 0x2
        // after invalidateAll, and either gives a non-zero AND, so the text is set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    public static AnswerCardTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AnswerCardTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AnswerCardTitleBinding>inflate(inflater, R.layout.view_answer_card_title, root, attachToRoot, bindingComponent);
    }

    public static AnswerCardTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not applied; bind then
     * checks the root's tag.
     */
    public static AnswerCardTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_answer_card_title, null, false), bindingComponent);
    }

    public static AnswerCardTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AnswerCardTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from view_answer_card_title carries this tag; any other view throws.
        if (!"layout/view_answer_card_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnswerCardTitleBinding(bindingComponent, view);
    }
}
