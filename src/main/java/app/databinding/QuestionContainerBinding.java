/*
 * Gives typed access to the ten slots of the question container layout: the root plus nine
 * id-bearing views, including a RecyclerView. mapBindings fills the array in one walk of the view
 * tree using the static id table, and the constructor casts each slot into a final field. Unlike
 * the publish bindings, the root LinearLayout is public here. bind accepts only a root tagged as
 * this layout, and the inflate overloads end either there or in DataBindingUtil.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

public class QuestionContainerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot, from 1 to 9; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText etAnswer;
    public final FrameLayout flAnswerImage;
    public final ImageView ivAnswerImg;
    public final ImageView ivDeleteAnswerImage;
    public final ImageView ivUploadAnswerImage;
    public final LinearLayout llChoice;
    /**
     * Nonzero while a pass is pending; touched only under the instance lock.
     */
    private long mDirtyFlags;
    /**
     * Public, so callers can reach the root both through this field and through getRoot.
     */
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView tvWordCount;

    public QuestionContainerBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // All bits set, so the binding counts as dirty from construction until executeBindings() clears it.
        this.mDirtyFlags = -1;
        // Ten slots are the root plus nine ids; if a view id is absent from the layout, its field
        // is null.
        Object[] os = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.etAnswer = (EditText) os[4];
        this.flAnswerImage = (FrameLayout) os[6];
        this.ivAnswerImg = (ImageView) os[7];
        this.ivDeleteAnswerImage = (ImageView) os[8];
        this.ivUploadAnswerImage = (ImageView) os[9];
        this.llChoice = (LinearLayout) os[1];
        this.rootLayout = (LinearLayout) os[0];
        // Removes the layout marker tag from the root now that the views are mapped.
        this.rootLayout.setTag(null);
        // llSubjective is declared below the constructor; Java allows that for a final field, as
        // long as the constructor assigns it exactly once.
        this.llSubjective = (LinearLayout) os[3];
        this.recyclerView = (RecyclerView) os[2];
        this.tvWordCount = (TextView) os[5];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Holds slot 3, which the static table gives to ll_subjective.
     */
    public final LinearLayout llSubjective;

    static {
        // Slot numbers here and casts in the constructor must change together.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_choice, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.ll_subjective, 3);
        sViewsWithIds.put(R.id.et_answer, 4);
        sViewsWithIds.put(R.id.tv_word_count, 5);
        // fl_answer_image resolves through a second resource class; the lookup uses only the
        // integer id.
        sViewsWithIds.put(com.zaltano.acc369common.R.id.fl_answer_image, 6);
        sViewsWithIds.put(R.id.iv_answer_img, 7);
        sViewsWithIds.put(R.id.iv_delete_answer_image, 8);
        sViewsWithIds.put(R.id.iv_upload_answer_image, 9);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasChanges;
            if (this.mDirtyFlags != 0) {
                hasChanges = true;
            } else {
                hasChanges = false;
            }
            return hasChanges;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static QuestionContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QuestionContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id comes from the second resource class, like fl_answer_image.
        return (QuestionContainerBinding) DataBindingUtil.inflate(inflater, com.zaltano.acc369common.R.layout.common_view_question_container, root, attachToRoot, bindingComponent);
    }

    public static QuestionContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuestionContainerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view to bind for the tag check.
        return bind(inflater.inflate(com.zaltano.acc369common.R.layout.common_view_question_container, null, false), bindingComponent);
    }

    public static QuestionContainerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static QuestionContainerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout passes; any other view causes a RuntimeException.
        if ("layout/common_view_question_container_0".equals(view.getTag())) {
            return new QuestionContainerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
