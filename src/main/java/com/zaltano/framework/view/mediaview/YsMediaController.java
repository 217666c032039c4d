/*
 * Adds no behaviour of its own; both constructors pass straight to MediaController, and the
 * AttributeSet one lets it be inflated from a layout.
 */
package com.zaltano.framework.view.mediaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

/**
 * Play / pause / seek bar placed in a layout (rather than floating over an anchor), driven by the
 * player given to setMediaPlayer.
 */
public class YsMediaController extends MediaController {

    public YsMediaController(Context context) {
        super(context);
    }

    public YsMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
