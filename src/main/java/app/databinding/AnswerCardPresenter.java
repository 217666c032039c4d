/*
 * Gives typed access to the views of the common_dialog_answer_card layout: a scroll view, the
 * linear container for the answer labels and the submit button. Despite its name it is a plain
 * binding with no variables. It is created by the static inflate or bind methods, whose paths all
 * end in the constructor. The constructor maps the views into fields and schedules one pass, which
 * only clears the dirty flags, so any content or click handling comes from code outside this
 * class.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zaltano.acc369school.R;

/**
 * Binding for common_dialog_answer_card: the answer card body (the label container) and the hand-in
 * button; no variables.
 */
public class AnswerCardPresenter extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * sv_answer_card, ll_answer_card and btn_submit take slots 1 to 3, after the root in slot 0;
     * the array size of 4 in the constructor depends on this.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_answer_card, 1);
        sViewsWithIds.put(R.id.ll_answer_card, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
    }

    // views
    private final LinearLayout rootLayout;
    public final ScrollView scrollView;
    public final LinearLayout answerContainer;
    public final Button submitButton;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public AnswerCardPresenter(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        // The container is cast to LinearLayout like the root, but it sits in its own slot and is
        // a separate view.
        this.answerContainer = (LinearLayout) bindings[2];
        this.submitButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets, rather than adds, the one pending bit this binding has, and then schedules the
            // pass.
            mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered in the super constructor there is no observable to
        // react to, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static AnswerCardPresenter inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AnswerCardPresenter inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the dialog layout against the given parent, attaches it only
        // when attachToRoot is true, and returns this binding.
        return DataBindingUtil.<AnswerCardPresenter>inflate(inflater, R.layout.common_dialog_answer_card, root, attachToRoot, bindingComponent);
    }

    public static AnswerCardPresenter inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AnswerCardPresenter inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the root is detached and has no parent layout params; bind checks its
        // tag before constructing.
        return bind(inflater.inflate(R.layout.common_dialog_answer_card, null, false), bindingComponent);
    }

    public static AnswerCardPresenter bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AnswerCardPresenter bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from common_dialog_answer_card carries this tag; any other view throws.
        if (!"layout/common_dialog_answer_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnswerCardPresenter(bindingComponent, view);
    }
}
