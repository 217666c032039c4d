/*
 * Holds typed references to the views of the view_question_filter layout: a root LinearLayout and
 * three filter rows, each a LinearLayout with a TextView and an ImageView. The constructor lets
 * mapBindings walk the inflated tree and place each view listed in sViewsWithIds at a fixed slot
 * of a ten-slot array, then casts the slots into the public fields. The layout binds no variables,
 * so a binding pass does nothing beyond clearing dirtyFlags. Every inflate overload ends either in
 * DataBindingUtil.inflate or in bind, which checks the root's layout tag before constructing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltano.acc369common.R;

public class QuestionFilterBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 belongs to the root, so the ids
     * take 1 through 9, grouped per row as layout, text, icon.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_filter_one, 1);
        sViewsWithIds.put(R.id.tv_filter_one, 2);
        sViewsWithIds.put(R.id.iv_filter_one, 3);
        sViewsWithIds.put(R.id.ll_filter_two, 4);
        sViewsWithIds.put(R.id.tv_filter_two, 5);
        sViewsWithIds.put(R.id.iv_filter_two, 6);
        sViewsWithIds.put(R.id.ll_filter_three, 7);
        sViewsWithIds.put(R.id.tv_filter_three, 8);
        sViewsWithIds.put(R.id.iv_filter_three, 9);
    }
    // views
    public final android.widget.ImageView filterOneIcon;
    public final android.widget.ImageView filterThreeIcon;
    public final android.widget.ImageView filterTwoIcon;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout filterOneLayout;
    public final android.widget.LinearLayout filterThreeLayout;
    public final android.widget.LinearLayout filterTwoLayout;
    public final android.widget.TextView filterOneText;
    public final android.widget.TextView filterThreeText;
    public final android.widget.TextView filterTwoText;

    public QuestionFilterBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The count 10 is the highest slot, 9, plus one; a smaller count would make the later read
        // of bindings[9] fail with an index error.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.filterOneIcon = (android.widget.ImageView) bindings[3];
        this.filterThreeIcon = (android.widget.ImageView) bindings[9];
        this.filterTwoIcon = (android.widget.ImageView) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The layout tag is cleared once the view is mapped; setRootTag below then ties the root
        // view to this binding.
        this.rootLayout.setTag(null);
        this.filterOneLayout = (android.widget.LinearLayout) bindings[1];
        this.filterThreeLayout = (android.widget.LinearLayout) bindings[7];
        this.filterTwoLayout = (android.widget.LinearLayout) bindings[4];
        this.filterOneText = (android.widget.TextView) bindings[2];
        this.filterThreeText = (android.widget.TextView) bindings[8];
        this.filterTwoText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, which has all bits set, and is replaced by 0x1 in invalidateAll; any nonzero
     * value means a binding pass is pending.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        // Locked on this instance so that a write here cannot interleave with the read-and-clear
        // in executeBindings.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable id is accepted, since nothing in this layout is bound to a value.
        return false ;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only swaps the flags to zero under the lock. Afterwards hasPendingBindings
        // reports false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static QuestionFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuestionFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate R.layout.view_question_filter into root and hand back the
        // binding it builds, cast to this type.
        return (QuestionFilterBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_question_filter, root, attachToRoot, bindingComponent);
    }
    public static QuestionFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuestionFilterBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.view_question_filter, null, false), bindingComponent);
    }
    public static QuestionFilterBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuestionFilterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/view_question_filter_0" is accepted. Any other tag,
        // null included, throws a RuntimeException that names the tag found.
        if (!"layout/view_question_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionFilterBinding(bindingComponent, view);
    }
}
