/*
 * Thin Dialog subclass whose constructor hands themeId to Dialog's constructor and then sets
 * layoutId as content, adding nothing else.
 */
package com.zaltano.framework.view.customview;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog built from a layout and a theme; the layout is set at once, so its views can be found
 * before the dialog is shown.
 */
public class ModelDialog extends Dialog {

    public ModelDialog(Context context, int layoutId, int themeId) {
        super(context, themeId);
        setContentView(layoutId);
    }
}
