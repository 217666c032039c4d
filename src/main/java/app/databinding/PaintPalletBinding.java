/*
 * Binds the pen palette, which has five size rows and ten colour frames that all share one click
 * listener, and marks the current size and colour with background colours. Callers set the
 * listener, colour and size through the setters or setVariable; each setter stores its value, sets
 * its own dirty bit and requests a rebind. executeBindings then takes and clears the bits and
 * rewrites only the groups whose bit, or the full-refresh bit from invalidateAll, is set. The
 * three values are the state that the setters and the binding pass share.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.palette.MyPaintManager;

/**
 * Binding for view_paint_pallet: the pen size and colour choices. The listener receives every choice; the
 * chosen size and colour are marked.
 */
public class PaintPalletBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is located through its layout tag rather than by id, which is why
     * the constructor clears each view's tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    /**
     * Size rows take slots 1 to 5 and colour frames take slots 6 to 15, matching the casts in the
     * constructor.
     */
    public final RelativeLayout rlSizeOne;
    public final RelativeLayout rlSizeTwo;
    public final RelativeLayout rlSizeThree;
    public final RelativeLayout rlSizeFive;
    public final RelativeLayout rlSizeNine;
    public final FrameLayout flColorRed;
    public final FrameLayout flColorOrange;
    public final FrameLayout flColorGreen;
    public final FrameLayout flColorYellow;
    public final FrameLayout flColorBlue;
    public final FrameLayout flColorLightBlue;
    public final FrameLayout flColorPurple;
    public final FrameLayout flColorGrey;
    public final FrameLayout flColorLightGrey;
    public final FrameLayout flColorBlack;
    // variables
    private View.OnClickListener listener;
    /**
     * Stays null until setColor is called; a null colour matches no frame, so all ten frames get
     * background 0, which is transparent.
     */
    private MyPaintManager.PaintColor color;
    /**
     * Likewise, a null size leaves all five rows with a transparent background.
     */
    private MyPaintManager.PaintSize size;
    // pending change bits; all set until the first binding
    private long mDirtyFlags = -1L;

    public PaintPalletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: the root, five size rows and ten colour frames.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each tag is cleared once its view is found, because the tags only served to locate views
        // during mapping.
        this.rootLayout.setTag(null);
        this.rlSizeOne = (RelativeLayout) bindings[1];
        this.rlSizeOne.setTag(null);
        this.rlSizeTwo = (RelativeLayout) bindings[2];
        this.rlSizeTwo.setTag(null);
        this.rlSizeThree = (RelativeLayout) bindings[3];
        this.rlSizeThree.setTag(null);
        this.rlSizeFive = (RelativeLayout) bindings[4];
        this.rlSizeFive.setTag(null);
        this.rlSizeNine = (RelativeLayout) bindings[5];
        this.rlSizeNine.setTag(null);
        this.flColorRed = (FrameLayout) bindings[6];
        this.flColorRed.setTag(null);
        this.flColorOrange = (FrameLayout) bindings[7];
        this.flColorOrange.setTag(null);
        this.flColorGreen = (FrameLayout) bindings[8];
        this.flColorGreen.setTag(null);
        this.flColorYellow = (FrameLayout) bindings[9];
        this.flColorYellow.setTag(null);
        this.flColorBlue = (FrameLayout) bindings[10];
        this.flColorBlue.setTag(null);
        this.flColorLightBlue = (FrameLayout) bindings[11];
        this.flColorLightBlue.setTag(null);
        this.flColorPurple = (FrameLayout) bindings[12];
        this.flColorPurple.setTag(null);
        this.flColorGrey = (FrameLayout) bindings[13];
        this.flColorGrey.setTag(null);
        this.flColorLightGrey = (FrameLayout) bindings[14];
        this.flColorLightGrey.setTag(null);
        this.flColorBlack = (FrameLayout) bindings[15];
        this.flColorBlack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit; the per-variable bits are 0x1 listener, 0x2 colour and
            // 0x4 size, and each mask in executeBindings includes 0x8, so this one bit redraws
            // every group.
            mDirtyFlags = 0x8L;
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
        // A value of the wrong type for its id throws ClassCastException at the cast; an unknown
        // id returns false and changes nothing.
        switch (variableId) {
            case 65 :
                setListener((View.OnClickListener) variable);
                break;
            case 68 :
                setColor((MyPaintManager.PaintColor) variable);
                break;
            case 69 :
                setSize((MyPaintManager.PaintSize) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(View.OnClickListener Listener) {
        // The field is written outside the lock, and the bit is ORed in, so several setter calls
        // before one pass merge into a single rebind.
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers with the same id that setVariable maps to the listener, and
        // then schedules the pass.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setColor(MyPaintManager.PaintColor Color) {
        this.color = Color;
        synchronized (this) {
            // Example: after a pass the flags are 0; setColor sets 0x2, and the next pass sees
            // 0x2&0x9 = 0, 0x2&0xc = 0 and 0x2&0xa = 0x2, so only the ten colour frames are
            // redrawn.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public MyPaintManager.PaintColor getColor() {
        return color;
    }

    public void setSize(MyPaintManager.PaintSize Size) {
        this.size = Size;
        synchronized (this) {
            // Bit 0x4 is included only in the size mask 0xc, so a size change leaves the listeners
            // and colour frames untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public MyPaintManager.PaintSize getSize() {
        return size;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock that the setters also use, so a bit set
        // during the pass survives for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read into locals after the lock is released; a setter that runs now sets
        // its bit again, so the next pass applies the newer value.
        View.OnClickListener listener = this.listener;
        MyPaintManager.PaintColor color = this.color;
        MyPaintManager.PaintSize size = this.size;
        // 0x9 is the listener bit or full refresh. The same listener is set on all fifteen views,
        // and onClick receives the clicked view, which is what tells the choices apart; a null
        // listener removes the handlers.
        if ((dirtyFlags & 0x9L) != 0) {
            this.rlSizeOne.setOnClickListener(listener);
            this.rlSizeTwo.setOnClickListener(listener);
            this.rlSizeThree.setOnClickListener(listener);
            this.rlSizeFive.setOnClickListener(listener);
            this.rlSizeNine.setOnClickListener(listener);
            this.flColorRed.setOnClickListener(listener);
            this.flColorOrange.setOnClickListener(listener);
            this.flColorGreen.setOnClickListener(listener);
            this.flColorYellow.setOnClickListener(listener);
            this.flColorBlue.setOnClickListener(listener);
            this.flColorLightBlue.setOnClickListener(listener);
            this.flColorPurple.setOnClickListener(listener);
            this.flColorGrey.setOnClickListener(listener);
            this.flColorLightGrey.setOnClickListener(listener);
            this.flColorBlack.setOnClickListener(listener);
        }
        // 0xc is the size bit or full refresh. At most one row matches size and gets the grey;
        // every other row gets 0, which is transparent, so the previous choice is cleared in the
        // same pass.
        if ((dirtyFlags & 0xcL) != 0) {
            // The chosen size gets a grey background.
            this.rlSizeOne.setBackgroundColor(size == MyPaintManager.PaintSize.SIZE_ONE ? 0xFFDDDDDD : 0);
            this.rlSizeTwo.setBackgroundColor(size == MyPaintManager.PaintSize.SIZE_TWO ? 0xFFDDDDDD : 0);
            this.rlSizeThree.setBackgroundColor(size == MyPaintManager.PaintSize.SIZE_THREE ? 0xFFDDDDDD : 0);
            this.rlSizeFive.setBackgroundColor(size == MyPaintManager.PaintSize.SIZE_FIVE ? 0xFFDDDDDD : 0);
            this.rlSizeNine.setBackgroundColor(size == MyPaintManager.PaintSize.SIZE_NINE ? 0xFFDDDDDD : 0);
        }
        // 0xa is the colour bit or full refresh; the frame that matches color gets the dark
        // background and the other nine get 0.
        if ((dirtyFlags & 0xaL) != 0) {
            // The chosen colour gets a dark frame.
            this.flColorRed.setBackgroundColor(color == MyPaintManager.PaintColor.COLOR_RED ? 0xFF333333 : 0);
            this.flColorOrange.setBackgroundColor(color == MyPaintManager.PaintColor.COLOR_ORANGE ? 0xFF333333 : 0);
            this.flColorGreen.setBackgroundColor(color == MyPaintManager.PaintColor.COLOR_GREEN ? 0xFF333333 : 0);
            this.flColorYellow.setBackgroundColor(color == MyPaintManager.PaintColor.COLOR_YELLOW ? 0xFF333333 : 0);
            this.flColorBlue.setBackgroundColor(color == MyPaintManager.PaintColor.COLOR_BLUE ? 0xFF333333 : 0);
            this.flColorLightBlue.setBackgroundColor(color == MyPaintManager.PaintColor.COLOR_LIGHT_BLUE ? 0xFF333333 : 0);
            this.flColorPurple.setBackgroundColor(color == MyPaintManager.PaintColor.COLOR_PURPLE ? 0xFF333333 : 0);
            this.flColorGrey.setBackgroundColor(color == MyPaintManager.PaintColor.COLOR_GREY ? 0xFF333333 : 0);
            this.flColorLightGrey.setBackgroundColor(color == MyPaintManager.PaintColor.COLOR_LIGHT_GREY ? 0xFF333333 : 0);
            this.flColorBlack.setBackgroundColor(color == MyPaintManager.PaintColor.COLOR_BLACK ? 0xFF333333 : 0);
        }
    }

    public static PaintPalletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PaintPalletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for view_paint_pallet; afterwards the listener,
        // colour and size must still be set, because until then they stay null.
        return DataBindingUtil.<PaintPalletBinding>inflate(inflater, R.layout.view_paint_pallet, root, attachToRoot, bindingComponent);
    }

    public static PaintPalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PaintPalletBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the same tag check as bind(View).
        return bind(inflater.inflate(R.layout.view_paint_pallet, null, false), bindingComponent);
    }

    public static PaintPalletBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PaintPalletBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from view_paint_pallet carries this tag; any other view throws.
        if (!"layout/view_paint_pallet_0".equals(view.getTag())) {
            // Only a root that still carries this layout's tag passes; a root already bound here
            // had its tag cleared and is refused.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaintPalletBinding(bindingComponent, view);
    }
}
