/*
 * Holds typed references to the view_simple_question layout and to the bindings of two included
 * layouts, a question title and a question container. mapBindings fills a thirteen-slot array. It
 * uses sIncludes to put each included layout's binding in its own slot and sViewsWithIds for the
 * plain views. The constructor then registers both child bindings with setContainedBinding.
 * invalidateAll, hasPendingBindings and executeBindings each pass through to the two children, so
 * a pass on this binding also runs the children's passes. The Question variable is stored but
 * feeds no view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.Question;

public class SimpleQuestionBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: the root at 0, the two including layouts at 1 and 2, the included
        // bindings at 3 and 4, and the ids at 5 to 12.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        // The layout in slot 2 includes common_view_question_container, whose binding goes to slot
        // 4. The next line does the same for slot 1 and the title binding in slot 3.
        sIncludes.setIncludes(2, new String[]{"common_view_question_container"}, new int[]{4}, new int[]{R.layout.common_view_question_container});
        sIncludes.setIncludes(1, new String[]{"common_view_question_title"}, new int[]{3}, new int[]{R.layout.common_view_question_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view_main, 5);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.tv_question_type, 6);
        sViewsWithIds.put(R.id.tv_question_difficulty, 7);
        sViewsWithIds.put(R.id.ll_button, 8);
        sViewsWithIds.put(R.id.tv_add, 9);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.tv_delete, 10);
        sViewsWithIds.put(R.id.tv_replace, 11);
        sViewsWithIds.put(R.id.ll_children, 12);
    }
    // views
    public final android.widget.LinearLayout buttonLayout;
    public final android.widget.LinearLayout childrenLayout;
    public final android.widget.LinearLayout firstLayout;
    public final android.widget.LinearLayout secondLayout;
    private final android.widget.FrameLayout containerLayout;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView tvAdd;
    /**
     * Holds slot 10, which sViewsWithIds assigns to the view with id tv_delete.
     */
    public final android.widget.TextView tvChosed;
    public final android.widget.TextView tvDifficulty;
    public final android.widget.TextView tvQuestionType;
    public final android.widget.TextView tvReplace;
    private final QuestionTitleBinding questionTitle;
    private final QuestionContainerBinding questionContainer;
    // variables
    private Question mQuestion;

    public SimpleQuestionBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Must match the thirteen given to IncludedLayouts, because bindings[12] is the highest
        // slot read.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.buttonLayout = (android.widget.LinearLayout) bindings[8];
        this.childrenLayout = (android.widget.LinearLayout) bindings[12];
        this.firstLayout = (android.widget.LinearLayout) bindings[1];
        this.firstLayout.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[2];
        this.secondLayout.setTag(null);
        this.containerLayout = (android.widget.FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.questionTitle = (QuestionTitleBinding) bindings[3];
        // Registers the included title binding with this one before it is invalidated, checked and
        // executed through it below.
        setContainedBinding(this.questionTitle);
        this.questionContainer = (QuestionContainerBinding) bindings[4];
        setContainedBinding(this.questionContainer);
        this.scrollView = (android.widget.ScrollView) bindings[5];
        this.tvAdd = (android.widget.TextView) bindings[9];
        this.tvChosed = (android.widget.TextView) bindings[10];
        this.tvDifficulty = (android.widget.TextView) bindings[7];
        this.tvQuestionType = (android.widget.TextView) bindings[6];
        this.tvReplace = (android.widget.TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets; the only other write to dirtyFlags is the pass
            // that clears it.
            dirtyFlags = 0x2L;
        }
        // The children are invalidated too, so a full rebind of this layout also rebinds the title
        // and container views.
        questionTitle.invalidateAll();
        questionContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are zero.
        if (questionTitle.hasPendingBindings()) {
            return true;
        }
        if (questionContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            // Id 74 carries the Question. A value of another type fails the cast with
            // ClassCastException, and any other id returns false.
            case 74 : {
                setQuestion((Question) variable);
                return true;
            }
            default :{
                return false;
            }
        }
    }

    public void setQuestion(Question Question) {
        // Only stores the reference: no flag is set, no property change is announced and no rebind
        // is requested, and executeBindings reads no variable.
        this.mQuestion = Question;
    }
    public Question getQuestion() {
        return mQuestion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The flags are not consulted. Each pass calls executeBindingsOn for both children, title
        // first.
        executeBindingsOn(questionTitle);
        executeBindingsOn(questionContainer);
    }

    public static SimpleQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SimpleQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                android.databinding.DataBindingComponent bindingComponent) {
        return (SimpleQuestionBinding)android.databinding.DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.view_simple_question, root, attachToRoot, bindingComponent);
    }
    public static SimpleQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SimpleQuestionBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates view_simple_question from the acc369school R class with no parent, then checks
        // it through bind.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.view_simple_question, null, false), bindingComponent);
    }
    public static SimpleQuestionBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SimpleQuestionBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root not tagged "layout/view_simple_question_0" raises a RuntimeException that names
        // its tag.
        if (!"layout/view_simple_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleQuestionBinding(bindingComponent, view);
    }
}
