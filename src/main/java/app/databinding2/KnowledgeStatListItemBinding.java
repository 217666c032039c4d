/*
 * Binds one row of a knowledge statistics list to its views. The binding holds a
 * KnowledgeStatBean, a click listener and a checked flag. Setters and change notifications from
 * the observed bean OR bits into mDirtyFlags and request a rebind, and executeBindings later
 * rewrites only the views whose inputs changed. The row shows the name, the answer count and the
 * right rate as a percentage, plus an expand icon chosen by the bean's open state, and its
 * background and root click handler depend on whether the bean has children. The static inflate
 * and bind methods build instances from the adapter_knowledge_stat_list_item layout after checking
 * the root tag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.KnowledgeStatBean;
import com.zaltano.acc369school.R;

public class KnowledgeStatListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots for the two label views that have no binding expression.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_answer_num_key, 5);
        // The two label views take slots 5 and 6; the bound views take slots 0 to 4.
        sViewsWithIds.put(R.id.tv_right_rate_key, 6);
    }

    // views
    public final ImageView ivExpand;
    public final RelativeLayout rootLayout;
    public final TextView tvAnswerSum;
    public final TextView tvAnswerSumKey;
    public final TextView tvName;
    public final TextView tvRightRate;
    public final TextView tvRightRateKey;
    // variables
    private boolean checked;
    private View.OnClickListener clickListener;
    private KnowledgeStatBean knowledgeStat;

    /**
     * Pending-work bits: 0x1 bean replaced or bean field 0 changed, 0x2 listener replaced, 0x8
     * bean field 66 changed, 0x10 full refresh. It starts as -1 until the constructor's
     * invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1;

    public KnowledgeStatListItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-object slot, used as local field id 0 by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Fills a 7-slot array: tagged views in slots 0 to 4 and the label views in slots 5 and 6
        // through sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivExpand = (ImageView) bindings[1];
        // Clears the tag by which mapBindings found this bound view; the two label views were
        // found by id and keep their tags.
        this.ivExpand.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAnswerSum = (TextView) bindings[3];
        this.tvAnswerSum.setTag(null);
        this.tvAnswerSumKey = (TextView) bindings[5];
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvRightRate = (TextView) bindings[4];
        this.tvRightRate.setTag(null);
        this.tvRightRateKey = (TextView) bindings[6];
        setRootTag(root);
        // Schedules a first pass, so the row shows default values even before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so a full refresh rewrites every
            // bound view.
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
        // Routes generic ids to the typed setters; an unknown id returns false. Id 47 must carry a
        // KnowledgeStatBean or the cast throws ClassCastException, and a null for id 50 throws
        // NullPointerException on unboxing.
        switch (variableId) {
            case 47:
                setKnowledgeStat((KnowledgeStatBean) variable);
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

    public void setKnowledgeStat(KnowledgeStatBean knowledgeStat) {
        // Moves observation to the new bean, or to none for null, so later property changes of
        // this bean reach onFieldChange as local field 0.
        updateRegistration(0, knowledgeStat);
        this.knowledgeStat = knowledgeStat;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own property listeners; the following call schedules
        // executeBindings instead of writing views now.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public KnowledgeStatBean getKnowledgeStat() {
        return knowledgeStat;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x2 only affects the root click listener; no text or drawable is recomputed for
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getChecked() {
        return checked;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so other local field ids are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeKnowledgeStat((KnowledgeStatBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeKnowledgeStat(KnowledgeStatBean knowledgeStat, int fieldId) {
        // Field 0 marks the whole bean dirty. Field 66 sets 0x8, which appears only in the 0x19
        // and 0x1b masks and so refreshes just the expand icon. Other field ids return false and
        // cause no rebind.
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
        // Takes and clears the bits under the lock, so changes that arrive during this pass set
        // fresh bits and are handled by another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KnowledgeStatBean knowledgeStat = this.knowledgeStat;
        // These defaults stand when the bean is null, giving a null name, " 0" and "0.0%".
        double knowledgeStatRightRate = 0.0;
        String knowledgeStatName = null;
        View.OnClickListener clickListener = this.clickListener;
        int knowledgeStatAnswerSum = 0;
        Drawable rootLayoutBackground;
        int ivExpandVisibility;
        boolean knowledgeStatGetHasChild;
        String answerSumText;
        Drawable ivExpandDrawable;
        String rightRateText;

        // 0x1b is the union of all input bits; without any of them the derived values stay at
        // their defaults.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Name, count and rate are read only when the bean was replaced or a full refresh is
            // due.
            if ((dirtyFlags & 0x11L) != 0) {
                if (knowledgeStat != null) {
                    // read knowledgeStat.rightRate
                    knowledgeStatRightRate = knowledgeStat.rightRate;
                    // read knowledgeStat.name
                    knowledgeStatName = knowledgeStat.name;
                    // read knowledgeStat.answerSum
                    knowledgeStatAnswerSum = knowledgeStat.answerSum;
                }
                // The rate is scaled by 100 as a double; for example, rightRate 0.5 gives 50.0 and
                // the text "50.0%".
                double rightRatePercent = 100.0 * knowledgeStatRightRate;
                // A leading space is kept before the count; for example, answerSum 12 gives " 12".
                answerSumText = " " + knowledgeStatAnswerSum;
                rightRateText = "" + rightRatePercent + "%";
            } else {
                answerSumText = null;
                knowledgeStatName = null;
                rightRateText = null;
            }
            // hasChild is also read for a listener change (0x2), because the root click listener
            // depends on it; a null bean counts as having no children.
            if ((dirtyFlags & 0x13L) != 0) {
                if (knowledgeStat != null) {
                    // read knowledgeStat.hasChild
                    knowledgeStatGetHasChild = knowledgeStat.hasChild();
                } else {
                    knowledgeStatGetHasChild = false;
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (knowledgeStatGetHasChild) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (knowledgeStatGetHasChild) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    // read knowledgeStat.hasChild ? View.VISIBLE : View.INVISIBLE
                    ivExpandVisibility = knowledgeStatGetHasChild ? View.VISIBLE : View.INVISIBLE;
                    // Rows with children get selector_item as background, rows without get
                    // white_item.
                    rootLayoutBackground = knowledgeStatGetHasChild
                            ? getDrawableFromResource(rootLayout, com.zaltano.acc369common.R.drawable.selector_item)
                            : getDrawableFromResource(rootLayout, R.drawable.white_item);
                } else {
                    rootLayoutBackground = null;
                    ivExpandVisibility = 0;
                }
            } else {
                knowledgeStatGetHasChild = false;
                ivExpandVisibility = 0;
                rootLayoutBackground = null;
            }
            // Runs on a bean replacement, a field 66 change or a full refresh; a null bean counts
            // as closed and shows icon_collapse.
            if ((dirtyFlags & 0x19L) != 0) {
                boolean knowledgeStatGetOpen;
                if (knowledgeStat != null) {
                    // read knowledgeStat.open
                    knowledgeStatGetOpen = knowledgeStat.getOpen();
                } else {
                    knowledgeStatGetOpen = false;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (knowledgeStatGetOpen) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read knowledgeStat.open ? @drawable/icon_expand : @drawable/icon_collapse
                ivExpandDrawable = knowledgeStatGetOpen
                        ? getDrawableFromResource(this.ivExpand, R.drawable.icon_expand)
                        : getDrawableFromResource(this.ivExpand, R.drawable.icon_collapse);
            } else {
                ivExpandDrawable = null;
            }
        } else {
            rightRateText = null;
            answerSumText = null;
            ivExpandDrawable = null;
            knowledgeStatName = null;
            ivExpandVisibility = 0;
            knowledgeStatGetHasChild = false;
            rootLayoutBackground = null;
        }
        // The root reacts to clicks only when the bean has children; otherwise null removes any
        // listener from an earlier binding. In this row the listener is given to no other view.
        View.OnClickListener rootLayoutClickListener = (dirtyFlags & 0x13L) != 0 ? (knowledgeStatGetHasChild ? clickListener : null) : null;

        if ((dirtyFlags & 0x19L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivExpand, ivExpandDrawable);
        }
        // Visibility, background and the three texts are rewritten only on a bean replacement or a
        // full refresh; a field 66 change alone leaves them as they are.
        if ((dirtyFlags & 0x11L) != 0) {
            this.ivExpand.setVisibility(ivExpandVisibility);
            ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
            TextViewBindingAdapter.setText(this.tvAnswerSum, answerSumText);
            TextViewBindingAdapter.setText(this.tvName, knowledgeStatName);
            TextViewBindingAdapter.setText(this.tvRightRate, rightRateText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.rootLayout.setOnClickListener(rootLayoutClickListener);
        }
    }


    /**
     * Uses the default component; the result of DataBindingUtil.inflate is cast to this binding,
     * and root receives the view only if attachToRoot is true.
     */
    public static KnowledgeStatListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static KnowledgeStatListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (KnowledgeStatListItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_knowledge_stat_list_item, root, attachToRoot, bindingComponent);
    }

    public static KnowledgeStatListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static KnowledgeStatListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so LayoutInflater ignores the root view's layout_ parameters,
        // then validates and binds the result.
        return bind(inflater.inflate(R.layout.adapter_knowledge_stat_list_item, null, false), bindingComponent);
    }

    public static KnowledgeStatListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static KnowledgeStatListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/adapter_knowledge_stat_list_item_0"; any other view
        // throws before a binding is built.
        if (!"layout/adapter_knowledge_stat_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KnowledgeStatListItemBinding(bindingComponent, view);
    }

}
