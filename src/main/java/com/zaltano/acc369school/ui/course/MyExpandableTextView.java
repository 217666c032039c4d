/*
 * An ExpandableTextView that adds extra line spacing once it has been inflated.
 */
package com.zaltano.acc369school.ui.course;

import android.content.Context;
import android.util.AttributeSet;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public class MyExpandableTextView extends ExpandableTextView {
    public MyExpandableTextView(Context context) {
        this(context, null);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyExpandableTextView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super.onFinishInflate, so the inherited a is ready; it adds 12 units of extra
        // spacing and keeps the multiplier at 1.0.
        a.setLineSpacing(12f, 1.0f);
    }
}
