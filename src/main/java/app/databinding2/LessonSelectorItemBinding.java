/*
 * Binds a card item that shows one CurriculumTableBean entry as a two-line text: the teaching
 * class name, then "@" and the location. The single bean variable is observed, so replacing it or
 * receiving field 0 from it sets a dirty bit and requests a rebind. executeBindings builds the
 * text and writes it into tvContent. The static inflate and bind methods build instances from the
 * adapter_lesson_selector_item layout after checking the root tag.
 */
package app.databinding2;

import adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.CurriculumTableBean;
import com.zaltano.acc369school.R;

public class LessonSelectorItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both views are found by tag, so there is no id-to-slot table.
        sViewsWithIds = null;
    }

    // views
    public final TextView tvContent;
    // variables
    private CurriculumTableBean curriculumTable;

    /**
     * The root card at slot 0 of the bindings array; it only needs its tag cleared.
     */
    private final CardView cvRoot;
    /**
     * 0x1 means the bean was replaced or notified field 0, and 0x2 means a full refresh; the value
     * stays -1 until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public LessonSelectorItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Two slots: the card at 0 and the text view at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.tvContent = (TextView) bindings[1];
        this.tvContent.setTag(null);
        this.cvRoot = (CardView) bindings[0];
        this.cvRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls within the 0x3 mask that executeBindings tests, so a full refresh
            // rebuilds the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 8 is accepted, and it must carry a CurriculumTableBean; every other id
            // returns false.
            case 8:
                setCurriculumTable((CurriculumTableBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCurriculumTable(CurriculumTableBean CurriculumTable) {
        // Moves observation to the new bean so its later changes reach onFieldChange as local
        // field 0.
        updateRegistration(0, CurriculumTable);
        this.curriculumTable = CurriculumTable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public CurriculumTableBean getCurriculumTable() {
        return curriculumTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCurriculumTable((CurriculumTableBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCurriculumTable(CurriculumTableBean CurriculumTable, int fieldId) {
        switch (fieldId) {
            // Only field 0 marks the bean dirty; other property ids return false, so the text
            // changes only on a replacement or a field 0 notification.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so changes during the pass lead to another
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CurriculumTableBean curriculumTable = this.curriculumTable;
        String curriculumTableGetLocationCurriculumTableGetTeachingClassNameString = null;
        String curriculumTableGetLocation = null;
        String curriculumTableGetTeachingClassName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (curriculumTable != null) {
                    // read curriculumTable.getTeachingClassName()
                    curriculumTableGetTeachingClassName = curriculumTable.getTeachingClassName();
                    // read curriculumTable.getLocation()
                    curriculumTableGetLocation = curriculumTable.getLocation();
                }


                // For example, class name "3B" and location "Lab 2" give "3B\n@Lab 2". With a null
                // bean or null getter results, string concatenation inserts "null", giving
                // "null\n@null".
                curriculumTableGetLocationCurriculumTableGetTeachingClassNameString = (curriculumTableGetTeachingClassName) + "\n" + "@" + (curriculumTableGetLocation);


        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvContent, curriculumTableGetLocationCurriculumTableGetTeachingClassNameString);
        }
    }


    public static LessonSelectorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LessonSelectorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout into root, attaching it only if attachToRoot
        // is true, and its result is cast to this binding.
        return (LessonSelectorItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_lesson_selector_item, root, attachToRoot, bindingComponent);
    }

    public static LessonSelectorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LessonSelectorItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so LayoutInflater ignores the root view's layout_ parameters,
        // then validates and binds the result.
        return bind(inflater.inflate(R.layout.adapter_lesson_selector_item, null, false), bindingComponent);
    }

    public static LessonSelectorItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LessonSelectorItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/adapter_lesson_selector_item_0"; any other view,
        // including one with no tag, throws before a binding is built.
        if (!"layout/adapter_lesson_selector_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LessonSelectorItemBinding(bindingComponent, view);
    }

}
