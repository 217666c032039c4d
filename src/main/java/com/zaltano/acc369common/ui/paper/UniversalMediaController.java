/*
 * A thin subclass of the library video controller. All constructors funnel into the three-argument
 * one, which starts out of full-screen mode and shows the loading indicator at once.
 */
package com.zaltano.acc369common.ui.paper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's video controller: the library controller, with the title bar kept in full screen only
 * and the loading spinner raised until the first frame plays.
 */
public class UniversalMediaController extends com.universalvideoview.UniversalMediaController {

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIsFullScreen(false);
        showLoading();
    }
}
