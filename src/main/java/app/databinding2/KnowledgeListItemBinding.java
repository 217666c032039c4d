/*
 * Binds one row of a knowledge list to its views. The binding holds a KnowledgeBean, a click
 * listener and a checked flag. Setters and change notifications from the observed bean OR bits
 * into mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * rewrites only the views whose inputs changed. The row shows the name, an "answered/total"
 * progress text and an expand icon chosen by the bean's open state, and its background and root
 * click handler depend on whether the bean has children. The static inflate and bind methods build
 * instances from the adapter_knowledge_list_item layout, and bind checks the root tag first.
 */
package app.databinding2;

import adapters.ImageViewBindingAdapter;
import adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.universalvideoview.R;
import com.zaltano.acc369common.model.bean.KnowledgeBean;

public class KnowledgeListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, for views that have no binding expression and
     * are found by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ll_right lands in slot 6, after the six tagged views in slots 0 to 5.
        sViewsWithIds.put(R.id.ll_right, 6);
    }

    // views
    public final CheckBox cbChecked;
    public final ImageView ivExpand;
    public final LinearLayout llRight;
    public final RelativeLayout rootLayout;
    public final TextView tvAction;
    public final TextView tvName;
    public final TextView tvProgress;
    // variables
    private boolean checked;
    private View.OnClickListener clickListener;
    private KnowledgeBean knowledge;

    /**
     * Pending-work bits: 0x1 knowledge replaced or bean field 0 changed, 0x2 listener replaced,
     * 0x8 bean field 66 changed, 0x10 full refresh. It starts as -1 (every bit set) until the
     * constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1;

    public KnowledgeListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observed-object slot; it is local field id 0, used by
        // updateRegistration in setKnowledge and by onFieldChange.
        super(bindingComponent, root, 1);
        // Fills a 7-slot array: tagged views in slots 0 to 5 and ll_right in slot 6 through
        // sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cbChecked = (CheckBox) bindings[2];
        // Clears the tag by which mapBindings located this bound view; llRight was found by id, so
        // its tag is left alone.
        this.cbChecked.setTag(null);
        this.ivExpand = (ImageView) bindings[1];
        this.ivExpand.setTag(null);
        this.llRight = (LinearLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAction = (TextView) bindings[3];
        this.tvAction.setTag(null);
        this.tvName = (TextView) bindings[5];
        this.tvName.setTag(null);
        this.tvProgress = (TextView) bindings[4];
        this.tvProgress.setTag(null);
        setRootTag(root);
        // Schedules a first binding pass, so the row is filled with default values even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings, so a full refresh recomputes
            // and rewrites every bound view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending, including the initial 0x10 before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes generic variable ids to the typed setters; an unknown id returns false and
        // changes nothing. For id 50 the cast unboxes the value, so passing null throws
        // NullPointerException.
        switch (variableId) {
            case 47:
                setKnowledge((KnowledgeBean) variable);
                break;
            case 12:
                setClickListener((View.OnClickListener) variable);
                break;
            case 50:
                setChecked((Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setKnowledge(KnowledgeBean Knowledge) {
        // Moves observation from the previous bean to this one (or to none for null), so later
        // property changes of this bean reach onFieldChange as local field 0.
        updateRegistration(0, Knowledge);
        this.knowledge = Knowledge;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own property listeners; the rebind request after it schedules
        // executeBindings instead of writing views now.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public KnowledgeBean getKnowledge() {
        return knowledge;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Bit 0x2 makes the next pass reassign the listeners of cbChecked, tvAction and
            // rootLayout; names, texts and drawables are not rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setChecked(boolean Checked) {
        this.checked = Checked;
    }

    public boolean getChecked() {
        return checked;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local field id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeKnowledge((KnowledgeBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeKnowledge(KnowledgeBean Knowledge, int fieldId) {
        // Field 0 marks the whole bean dirty. Field 66 sets 0x8, which appears only in the 0x19
        // and 0x1b masks and so refreshes just the expand icon. True tells the base class a rebind
        // is needed; other field ids return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 66: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives while views are being
        // written sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KnowledgeBean knowledge = this.knowledge;
        int ivExpandVisibility = 0;
        Drawable rootLayoutBackground = null;
        View.OnClickListener clickListener = this.clickListener;
        boolean knowledgeHasChild = false;
        boolean knowledgeHasQuestions = false;
        String knowledgeName;
        int knowledgeQuestionSum;
        Drawable ivExpandDrawable;

        // 0x1b is the union of all input bits (0x1, 0x2, 0x8, 0x10); without any of them the
        // derived values keep their defaults.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x11 means the bean was replaced or a full refresh is due; only then are the name
            // and question count read. A null bean gives a null name and a count of 0.
            if ((dirtyFlags & 0x11L) != 0) {
                if (knowledge != null) {
                    // read knowledge.name
                    knowledgeName = knowledge.name;
                    // read knowledge.questionSum
                    knowledgeQuestionSum = knowledge.questionSum;
                } else {
                    knowledgeName = null;
                    knowledgeQuestionSum = 0;
                }
                // For example, a questionSum of 0 makes this false, and tvProgress is later set to
                // an empty string.
                knowledgeHasQuestions = knowledgeQuestionSum > 0;
                if ((dirtyFlags & 0x11L) != 0) {
                    if (knowledgeHasQuestions) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                knowledgeName = null;
                knowledgeQuestionSum = 0;
                knowledgeHasQuestions = false;
            }
            // hasChild is also read for a listener change (0x2), because the root click listener
            // depends on it; a null bean counts as having no children.
            if ((dirtyFlags & 0x13L) != 0) {
                if (knowledge != null) {
                    // read knowledge.hasChild
                    knowledgeHasChild = knowledge.hasChild();
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (knowledgeHasChild) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (knowledgeHasChild) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    // read knowledge.hasChild ? View.VISIBLE : View.INVISIBLE
                    ivExpandVisibility = knowledgeHasChild ? View.VISIBLE : View.INVISIBLE;
                    // Rows with children get selector_item as background, rows without get
                    // white_item; both are resolved through rootLayout.
                    rootLayoutBackground = knowledgeHasChild
                            ? getDrawableFromResource(rootLayout, com.zaltano.acc369common.R.drawable.selector_item)
                            : getDrawableFromResource(rootLayout, com.zaltano.acc369school.R.drawable.white_item);
                }
            }
            // Runs on a bean replacement, a field 66 change or a full refresh. A null bean counts
            // as closed, so the icon becomes icon_collapse.
            if ((dirtyFlags & 0x19L) != 0) {
                boolean knowledgeGetOpen;
                if (knowledge != null) {
                    // read knowledge.open
                    knowledgeGetOpen = knowledge.getOpen();
                } else {
                    knowledgeGetOpen = false;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (knowledgeGetOpen) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // read knowledge.open ? @drawable/icon_expand : @drawable/icon_collapse
                ivExpandDrawable = knowledgeGetOpen
                        ? getDrawableFromResource(ivExpand, com.zaltano.acc369school.R.drawable.icon_expand)
                        : getDrawableFromResource(ivExpand, com.zaltano.acc369school.R.drawable.icon_collapse);
            } else {
                ivExpandDrawable = null;
            }
        } else {
            rootLayoutBackground = null;
            ivExpandVisibility = 0;
            knowledgeName = null;
            ivExpandDrawable = null;
            knowledgeQuestionSum = 0;
            knowledgeHasChild = false;
        }
        // 0x100 is set above only when the knowledge has questions
        String answerProgress;
        if ((dirtyFlags & 0x100L) != 0) {
            // For example, answerNum 3 and questionSum 10 give "3/10"; a null bean reads answerNum
            // as 0.
            answerProgress = "" + (knowledge != null ? knowledge.answerNum : 0) + "/" + knowledgeQuestionSum;
        } else {
            answerProgress = null;
        }
        // The progress text when there are questions, otherwise an empty string; it is null only
        // when the 0x11 block that applies it is skipped anyway.
        String tvProgressText = (dirtyFlags & 0x11L) != 0 ? (knowledgeHasQuestions ? answerProgress : "") : null;
        // The root reacts to clicks only when the bean has children; otherwise null removes a
        // listener left from an earlier binding.
        View.OnClickListener rootLayoutClickListener = (dirtyFlags & 0x13L) != 0 ? (knowledgeHasChild ? clickListener : null) : null;

        // 0x12 means the listener was replaced or a full refresh is due; these two views get the
        // listener whatever the bean holds.
        if ((dirtyFlags & 0x12L) != 0) {
            this.cbChecked.setOnClickListener(clickListener);
            this.tvAction.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivExpand, ivExpandDrawable);
        }
        // Name, progress, visibility and background are rewritten only on a bean replacement or a
        // full refresh; a field 66 change alone leaves them as they are.
        if ((dirtyFlags & 0x11L) != 0) {
            this.ivExpand.setVisibility(ivExpandVisibility);
            ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
            TextViewBindingAdapter.setText(this.tvName, knowledgeName);
            TextViewBindingAdapter.setText(this.tvProgress, tvProgressText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.rootLayout.setOnClickListener(rootLayoutClickListener);
        }
    }


    /**
     * Uses the default component. DataBindingUtil.inflate inflates the layout into root, attaching
     * it only if attachToRoot is true, and its result is cast to this binding.
     */
    public static KnowledgeListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static KnowledgeListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (KnowledgeListItemBinding) DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.adapter_knowledge_list_item, root, attachToRoot, bindingComponent);
    }

    public static KnowledgeListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static KnowledgeListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so LayoutInflater ignores the root view's layout_ parameters,
        // then validates and binds the result.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.adapter_knowledge_list_item, null, false), bindingComponent);
    }

    public static KnowledgeListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static KnowledgeListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout must carry the tag "layout/adapter_knowledge_list_item_0"; any
        // other view, including one with no tag, throws before a binding is built.
        if (!"layout/adapter_knowledge_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KnowledgeListItemBinding(bindingComponent, view);
    }

}
