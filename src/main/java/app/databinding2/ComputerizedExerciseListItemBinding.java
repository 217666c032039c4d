/*
 * Keeps one list row's name text in step with the paperName of a PaperInfo object. The static
 * inflate and bind methods create or check the row, and the constructor maps its three views and
 * marks everything dirty. setPaperInfo stores the bean, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under a lock and writes the text. PaperInfo is
 * not registered as observable here, so only a new setPaperInfo call refreshes the text.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.PaperInfo;
import com.zaltano.acc369school.R;

public class ComputerizedExerciseListItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the icon's view id to slot 2 of the array that mapBindings fills, because that view is
     * found by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_paper_icon, 2);
    }
    // views
    public final ImageView ivPaperIcon;
    public final LinearLayout container;
    public final TextView paperName;
    private PaperInfo paperInfo;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with the
     * invalidate bit 0x2 before any binding runs.
     */
    private long dirtyFlags = -1;

    public ComputerizedExerciseListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are registered, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivPaperIcon = (ImageView) bindings[2];
        this.container = (LinearLayout) bindings[0];
        // Mapping is done, so the binding tags on the container and name are cleared; the icon was
        // found by id and keeps its own tag.
        this.container.setTag(null);
        this.paperName = (TextView) bindings[1];
        this.paperName.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings set the name text even if setPaperInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone already passes the 0x3 test in
                // executeBindings, so the text is always rewritten.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Any other variable id returns false, telling the caller that this layout does not
            // declare it.
            case 46 :
                setPaperInfo((PaperInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPaperInfo(PaperInfo paperInfo) {
        this.paperInfo = paperInfo;
        synchronized(this) {
            // ORing keeps bits from earlier setters that are not yet bound, so several calls
            // before the next rebind coalesce into one pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public PaperInfo getPaperInfo() {
        return this.paperInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter that runs during binding sets a fresh bit
            // for the next pass instead of having it wiped here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String paperInfoPaperName = null;
        com.zaltano.acc369common.model.bean.PaperInfo paperInfo = this.paperInfo;

        // 0x3 covers the variable bit and the invalidate bit. For example, after setPaperInfo the
        // copy is 0x1, and 0x1 & 0x3 is 1, so the name is read and applied. With a null paperInfo
        // the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (paperInfo != null) {
                    // read paperInfo.paperName
                    paperInfoPaperName = paperInfo.paperName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.paperName, paperInfoPaperName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): paperInfo
        flag 1 (0x2L): null
    flag mapping end*/
    public static ComputerizedExerciseListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ComputerizedExerciseListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ComputerizedExerciseListItemBinding>inflate(inflater, R.layout.adapter_computerized_exercise_list_item, root, attachToRoot, bindingComponent);
    }
    public static ComputerizedExerciseListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ComputerizedExerciseListItemBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.adapter_computerized_exercise_list_item, null, false), bindingComponent);
    }
    public static ComputerizedExerciseListItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ComputerizedExerciseListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/adapter_computerized_exercise_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ComputerizedExerciseListItemBinding(bindingComponent, view);
    }
}
