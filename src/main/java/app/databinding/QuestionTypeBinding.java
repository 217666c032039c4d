/*
 * Holds typed references to the views of the view_question_type layout: a root LinearLayout, two
 * TextViews and a WrapContentGridView. Construction maps views into a four-slot array by the ids
 * in sViewsWithIds and casts each slot into its field. No variables are bound, so binding passes
 * only clear dirtyFlags. The inflate and bind overloads share one path, and bind rejects any root
 * whose layout tag does not match.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;

public class QuestionTypeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, so the ids take 1 to 3. tv_question_num is resolved through the
        // acc369common R class, while the other two ids come from the imported acc369school R.
        sViewsWithIds.put(R.id.tv_question_type, 1);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.tv_question_num, 2);
        sViewsWithIds.put(R.id.gv_question_button, 3);
    }
    // views
    public final com.zaltano.framework.view.customview.WrapContentGridView questionButtonGrid;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView questionNumText;
    public final android.widget.TextView questionTypeText;

    public QuestionTypeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids above. Reading bindings[3] needs at least this
        // many.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.questionButtonGrid = (com.zaltano.framework.view.customview.WrapContentGridView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionNumText = (android.widget.TextView) bindings[2];
        this.questionTypeText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any nonzero value means a pass is pending; invalidateAll sets it to 0x1, the only bit this
     * class uses.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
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
        // Rejects every id, because this layout has no bound variables.
        return false ;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock, which is the whole of a pass here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static QuestionTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuestionTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                              android.databinding.DataBindingComponent bindingComponent) {
        return (QuestionTypeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_question_type, root, attachToRoot, bindingComponent);
    }
    public static QuestionTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuestionTypeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.view_question_type, null, false), bindingComponent);
    }
    public static QuestionTypeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuestionTypeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag unless the root is tagged
        // "layout/view_question_type_0"; a null tag also fails.
        if (!"layout/view_question_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionTypeBinding(bindingComponent, view);
    }
}
