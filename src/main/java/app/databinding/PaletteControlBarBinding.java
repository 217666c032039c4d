/*
 * Holds the views of the drawing control bar and binds two variables into them: one click listener
 * shared by six views, and a ControlState that decides which of the pen, eraser and drag buttons
 * looks active. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, and updates only the views
 * whose bit is set. All the static inflate and bind methods end in the constructor.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.palette.PaletteControlBar;

/**
 * Binding for view_palette_control_bar: back, pen, eraser, undo and drag buttons of the drawing bar, with the
 * pen size and colour. The listener receives every button click; the state marks the active tool.
 */
public class PaletteControlBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of views found without a binding tag to their array slots: tv_size to 7 and
        // view_color to 8, matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_size, 7);
        sViewsWithIds.put(R.id.view_color, 8);
    }

    // views
    private final LinearLayout rootLayout;
    public final ImageView ivBack;
    public final TextView tvIndex;
    public final ImageView ivPaint;
    public final ImageView ivEraser;
    public final ImageView ivUndo;
    public final ImageView ivDrag;
    public final TextView tvSize;
    public final View viewColor;
    // variables
    private View.OnClickListener listener;
    /**
     * Null until setState is called; a null state fails all three comparisons in executeBindings,
     * so every tool is dimmed.
     */
    private PaletteControlBar.ControlState state;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public PaletteControlBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 9 is the root at slot 0 plus slots 1 to 8; if a view in the layout has another
        // type, its cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.tvIndex = (TextView) bindings[2];
        this.tvIndex.setTag(null);
        this.ivPaint = (ImageView) bindings[3];
        this.ivPaint.setTag(null);
        this.ivEraser = (ImageView) bindings[4];
        this.ivEraser.setTag(null);
        this.ivUndo = (ImageView) bindings[5];
        this.ivUndo.setTag(null);
        this.ivDrag = (ImageView) bindings[6];
        this.ivDrag.setTag(null);
        this.tvSize = (TextView) bindings[7];
        this.viewColor = (View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks of executeBindings, 0x5 and 0x6, so a full invalidate redoes
            // the listeners and the tool marks even if neither variable changed.
            mDirtyFlags = 0x4L;
        }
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
        boolean variableSet = true;
        // Ids 65 and 24 go to setListener and setState, and their casts throw ClassCastException
        // for a value of another type; any other id returns false and changes nothing.
        switch (variableId) {
            case 65 :
                setListener((View.OnClickListener) variable);
                break;
            case 24 :
                setState((PaletteControlBar.ControlState) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(View.OnClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x1 is tested only by the 0x5 mask, so a new listener does not redo the tool
            // marks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setState(PaletteControlBar.ControlState State) {
        this.state = State;
        synchronized (this) {
            // Bit 0x2 is tested only by the 0x6 mask, so a new state leaves the click listeners
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public PaletteControlBar.ControlState getState() {
        return state;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a setter called during this pass sets
            // its bit anew and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.listener;
        PaletteControlBar.ControlState state = this.state;
        // Example: after only setListener the flags are 0x1; 0x1 & 0x5 is nonzero and 0x1 & 0x6 is
        // zero, so only the listeners are reassigned.
        if ((dirtyFlags & 0x5L) != 0) {
            // All six views share one listener, which receives the clicked view and must tell them
            // apart itself; a null listener leaves them with no click handler.
            this.ivBack.setOnClickListener(listener);
            this.tvIndex.setOnClickListener(listener);
            this.ivPaint.setOnClickListener(listener);
            this.ivEraser.setOnClickListener(listener);
            this.ivUndo.setOnClickListener(listener);
            this.ivDrag.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The active tool is drawn selected and fully opaque, the others dimmed.
            markTool(this.ivPaint, state == PaletteControlBar.ControlState.PAINT);
            markTool(this.ivEraser, state == PaletteControlBar.ControlState.ERASER);
            markTool(this.ivDrag, state == PaletteControlBar.ControlState.DRAG);
        }
    }

    /**
     * Sets selection and alpha together, so a selector drawable and the 0.5 dimming both follow
     * the active tool; back, undo and tvIndex never pass through here.
     */
    private static void markTool(View view, boolean active) {
        view.setSelected(active);
        view.setAlpha(active ? 1f : 0.5f);
    }

    public static PaletteControlBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use the default one from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PaletteControlBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PaletteControlBarBinding>inflate(inflater, R.layout.view_palette_control_bar, root, attachToRoot, bindingComponent);
    }

    public static PaletteControlBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PaletteControlBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are ignored, then validates
        // the tag through bind.
        return bind(inflater.inflate(R.layout.view_palette_control_bar, null, false), bindingComponent);
    }

    public static PaletteControlBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PaletteControlBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from view_palette_control_bar carries this tag; any other view throws.
        if (!"layout/view_palette_control_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaletteControlBarBinding(bindingComponent, view);
    }
}
