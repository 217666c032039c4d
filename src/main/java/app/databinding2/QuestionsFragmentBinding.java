/*
 * Binds the fragment_questions layout, which exposes no view fields and holds only its
 * LinearLayout root privately. The factories either inflate through DataBindingUtil or inflate
 * plainly and pass the result to bind. bind checks the layout tag before running the constructor,
 * which maps one slot, clears the root tag and schedules an empty pass.
 */
package app.databinding2;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.zaltano.acc369school.R;

public class QuestionsFragmentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The all-ones start value keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public QuestionsFragmentBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // Only one slot is requested because sViewsWithIds is null and the root is the only mapped
        // view.
        final Object[] bindings = mapBindings(component, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With its tag cleared, this root can no longer pass the tag check in bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as pending. The value itself selects nothing,
                // since executeBindings updates no view.
                mDirtyFlags = 0x1L;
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
        // Returns false for every id, so setting a layout variable through this binding has no
        // effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Swaps the flags to zero under the lock that invalidateAll and hasPendingBindings
                // also hold.
                long dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
        }
    }

    public static QuestionsFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QuestionsFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (QuestionsFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_questions, root, attachToRoot, bindingComponent);
    }

    public static QuestionsFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuestionsFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Goes through bind, so a layout whose root lacks the expected tag throws instead of being
        // bound.
        return bind(inflater.inflate(R.layout.fragment_questions, null, false), bindingComponent);
    }

    public static QuestionsFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static QuestionsFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag string must match the one set at inflation. A null tag, as left by an earlier
        // binding, also fails and throws.
        if (!"layout/fragment_questions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new QuestionsFragmentBinding(bindingComponent, view);
    }
}
