// Stand-in for Umeng share's image (com.umeng.socialize.media, not served by any registry).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
