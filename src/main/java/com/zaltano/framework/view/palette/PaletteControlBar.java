/*
 * Toolbar that drives a drawing surface in three modes, drag, eraser and paint, and opens the
 * color and size popup. Clicks from the data-bound layout arrive in onClick and are fanned out to
 * the registered action listeners, the first of which is the built-in paintListener that switches
 * modes, shows the popup or undoes. The current mode lives in the observable state field, and a
 * callback copies every change into the binding. Color and size picks from the popup come back
 * through onColorChanged and onSizeChanged. setControlContainer must be called before any mode
 * change or paint action, since those reach paletteView and controlContainer, which stay null
 * until then.
 */
package com.zaltano.framework.view.palette;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.databinding.PaletteControlBarBinding;

import com.zaltano.acc369common.R;
import com.zaltano.framework.view.photo.MyControlContainer;

import java.util.ArrayList;
import java.util.List;

public class PaletteControlBar extends FrameLayout implements View.OnClickListener, PopupWindow.OnDismissListener, PaintPalettePopup.PaintChangeListener {

    protected PaletteControlBarBinding binding;

    protected ImageView backView;

    protected ImageView paintView;

    protected ImageView eraserView;

    protected ImageView undoView;

    protected ImageView dragView;

    protected TextView indexView;

    protected TextView sizeText;

    protected View colorView;

    protected PaletteView paletteView;

    protected MyControlContainer controlContainer;

    protected PaintPalettePopup paintPopup;

    /**
     * Receives every click; starts with paintListener from setup, and listeners added later run
     * after it in insertion order.
     */
    protected List<ControlActionListener> listeners = new ArrayList<>();

    /**
     * Mode observed by the binding, starting in PAINT. Write it through setState so the drawing
     * view and the container follow the mode.
     */
    public ObservableField<ControlState> state = new ObservableField<>(ControlState.PAINT);

    /**
     * Built-in handler of the toolbar actions, registered first in setup.
     */
    protected PaintActionListener paintListener = new PaintActionListener() {
        @Override
        public void onBackClick() {
            // Back only acts when the view sits in an Activity; in any other context the click
            // does nothing.
            Context context = getContext();
            if (context != null) {
                if (context instanceof Activity) {
                    ((Activity)context).onBackPressed();
                }
            }
        }

        @Override
        public void onPaintClick() {
            // A tap on the paint button while already painting opens the palette; from drag or
            // eraser the first tap only returns to painting with the last chosen color and size.
            if (state.get() == ControlState.PAINT) {
                paintPopup.showAt(PaletteControlBar.this);
            }  else {
                setState(ControlState.PAINT);
            }
        }

        @Override
        public void onEraserClick() {
            setState(ControlState.ERASER);
        }

        @Override
        public void onUndoClick() {
            paletteView.undo();
        }

        @Override
        public void onDragClick() {
            setState(ControlState.DRAG);
        }
    };

    public PaletteControlBar(Context context) {
        this(context, null);
    }

    public PaletteControlBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaletteControlBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    protected void setup(Context context) {
        // Inflated with attachToRoot true, so the layout becomes a child of this FrameLayout and
        // the view references below come from it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_palette_control_bar, this, true);
        backView = binding.ivBack;
        paintView = binding.ivPaint;
        eraserView = binding.ivEraser;
        undoView = binding.ivUndo;
        dragView = binding.ivDrag;
        indexView = binding.tvIndex;
        sizeText = binding.tvSize;
        colorView = binding.viewColor;

        binding.setListener(this);
        // The binding gets the initial value here because the callback below fires only on later
        // changes.
        binding.setState(state.get());
        state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.setState(state.get());
            }
        });
        listeners.add(paintListener);
        // This bar is both the popup's dismiss listener and its change listener, so palette picks
        // reach setPaintColor and setPaintSize.
        paintPopup = new PaintPalettePopup(context, this, this);

    }

    public void setControlContainer(MyControlContainer container) {
        controlContainer = container;
        // Looks up the drawing view inside the container, then applies red and size one, the same
        // defaults the popup starts with, so pen, indicators and popup agree before any pick.
        paletteView = container.findViewById(R.id.palette_view);

        setPaintSize(MyPaintManager.PaintSize.SIZE_ONE);
        setPaintColor(MyPaintManager.PaintColor.COLOR_RED);
    }

    public void setPaintColor(MyPaintManager.PaintColor color) {
        paletteView.setPenColor(color);
        // The color swatch and the size label both take the pen color, so the label shows the size
        // in the chosen color.
        colorView.setBackgroundColor(color.getColor());
        sizeText.setTextColor(color.getColor());
    }

    public void setPaintSize(MyPaintManager.PaintSize size) {
        paletteView.setPainSize(size);
        // Two-digit label for the size; the initial 01 stays if the size matches none of the
        // cases. For example SIZE_FIVE shows 05.
        String sizeStr = "01";
        switch (size) {
            case SIZE_ONE:
                sizeStr = "01";
                break;
            case SIZE_TWO:
                sizeStr = "02";
                break;
            case SIZE_THREE:
                sizeStr = "03";
                break;
            case SIZE_FIVE:
                sizeStr = "05";
                break;
            case SIZE_NINE:
                sizeStr = "09";
                break;
        }
        sizeText.setText(sizeStr);
    }


    public void addListener(PaintActionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Back and drag go to every ControlActionListener, while paint, eraser and undo reach only
        // listeners that also implement PaintActionListener. The index label acts as a second back
        // button.
        if (id == R.id.iv_back || id == R.id.tv_index) {
            for (ControlActionListener controlActionListener : listeners) {
                controlActionListener.onBackClick();
            }
        } else if (id == R.id.iv_paint) {
            for (ControlActionListener controlActionListener : listeners) {
                if (controlActionListener instanceof PaintActionListener) {
                    ((PaintActionListener)controlActionListener).onPaintClick();
                }
            }

        }  else if (id == R.id.iv_eraser) {

            for (ControlActionListener controlActionListener : listeners) {
                if (controlActionListener instanceof PaintActionListener) {
                    ((PaintActionListener)controlActionListener).onEraserClick();
                }
            }

        } else if (id == R.id.iv_undo) {

            for (ControlActionListener controlActionListener : listeners) {
                if (controlActionListener instanceof PaintActionListener) {
                    ((PaintActionListener)controlActionListener).onUndoClick();
                }
            }
        }  else if (id == R.id.iv_drag) {

            for (ControlActionListener controlActionListener : listeners) {
                controlActionListener.onDragClick();
            }
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onSizeChanged(MyPaintManager.PaintSize newSize) {
        setPaintSize(newSize);
    }

    @Override
    public void onColorChanged(MyPaintManager.PaintColor newColor) {
        setPaintColor(newColor);
    }

    /**
     * Actions that every registered listener handles.
     */
    interface ControlActionListener {
        void onBackClick();

        void onDragClick();
    }

    /**
     * Adds the drawing actions; onClick sends those only to listeners of this type.
     */
    interface PaintActionListener extends ControlActionListener {
        void onPaintClick();

        void onEraserClick();

        void onUndoClick();


    };

    public enum ControlState {

        DRAG,

        ERASER,

        PAINT;

    }

    public ControlState getState() {
        return state.get();
    }


    /**
     * Null is ignored and leaves the mode unchanged. The drawing view and container are switched
     * first, then state is set, which the callback forwards to the binding.
     */
    public void setState(ControlState mstate) {
        if (mstate != null) {
            switch (mstate) {

                case DRAG:
                    paletteView.setEnableDraw(false);
                    controlContainer.setEnableDrag(true);
                    break;

                // Restores the pen from the popup's selection, since eraser mode replaced the pen
                // color with COLOR_ERASER.
                case PAINT:
                    paletteView.setEnableDraw(true);
                    controlContainer.setEnableDrag(false);
                    paletteView.setPenColor(paintPopup.getSelectedColor());
                    paletteView.setPainSize(paintPopup.getSelectedSize());
                    break;

                // Eraser draws with COLOR_ERASER and keeps the current size.
                case ERASER:
                    paletteView.setEnableDraw(true);
                    controlContainer.setEnableDrag(false);
                    paletteView.setPenColor(MyPaintManager.PaintColor.COLOR_ERASER);
                    break;
            }

            state.set(mstate);

        }
    }
}
