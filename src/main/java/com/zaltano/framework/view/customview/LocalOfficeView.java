/*
 * FrameLayout whose three standard constructors pass straight to the superclass and which adds no
 * behavior, so any children are placed exactly as a plain FrameLayout would place them.
 */
package com.zaltano.framework.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder for the in-app preview of a local office document (doc, xls, ppt). The screen that
 * would fill it is not in the project, so it stays an empty frame.
 */
public class LocalOfficeView extends FrameLayout {

    public LocalOfficeView(Context context) {
        super(context);
    }

    public LocalOfficeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalOfficeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
