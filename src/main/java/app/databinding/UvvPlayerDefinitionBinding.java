/*
 * Fetches the quality picker's three TextViews once, when the binding is built, and exposes them
 * as fields. The static id table tells mapBindings which slot each view fills; the constructor
 * casts the slots, moves the root's tag over to the binding and asks for a first pass. The inflate
 * overloads end either in DataBindingUtil or in bind, which checks the root's tag before anything
 * is built.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

/**
 * Binding for uvv_player_definition: the video quality choices of the player; no variables.
 */
public class UvvPlayerDefinitionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so these ids take 1 to 3 and mapBindings needs an array of
        // 4; tv_definition_smooth lands in bindings[3], which is read into smoothText.
        sViewsWithIds.put(R.id.tv_definition_high, 1);
        sViewsWithIds.put(R.id.tv_definition_standard, 2);
        sViewsWithIds.put(R.id.tv_definition_smooth, 3);
    }

    // views
    private final LinearLayout rootLayout;
    public final TextView highText;
    public final TextView standardText;
    public final TextView smoothText;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public UvvPlayerDefinitionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the "layout/uvv_player_definition_0" marker, so passing the same root to bind a
        // second time fails its tag check.
        this.rootLayout.setTag(null);
        this.highText = (TextView) bindings[1];
        this.standardText = (TextView) bindings[2];
        this.smoothText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the -1L start value with the one bit this layout uses; hasPendingBindings
            // stays true until executeBindings zeroes it.
            mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and only schedules executeBindings, which here writes nothing to
        // the views.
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
        // No observable fields are tracked, so no outside change marks this binding dirty.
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

    public static UvvPlayerDefinitionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UvvPlayerDefinitionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UvvPlayerDefinitionBinding>inflate(inflater, R.layout.uvv_player_definition, root, attachToRoot, bindingComponent);
    }

    public static UvvPlayerDefinitionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UvvPlayerDefinitionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the view comes back detached, and the caller
        // must add binding.getRoot() to a hierarchy itself.
        return bind(inflater.inflate(R.layout.uvv_player_definition, null, false), bindingComponent);
    }

    public static UvvPlayerDefinitionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UvvPlayerDefinitionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from uvv_player_definition carries this tag; any other view throws.
        if (!"layout/uvv_player_definition_0".equals(view.getTag())) {
            // A view with no tag ends up here too, since equals on the literal is false for null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UvvPlayerDefinitionBinding(bindingComponent, view);
    }
}
