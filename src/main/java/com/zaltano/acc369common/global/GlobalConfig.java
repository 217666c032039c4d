/*
 * Answers what the running build offers: whether its product flavor is the full version, and
 * whether the device counts as a tablet.
 */
package com.zaltano.acc369common.global;

import android.content.res.Configuration;

import com.MyApplication;

/**
 * What the running build offers, read from the product flavor the application sets at start.
 */
public class GlobalConfig {
    /** The school student app (productFlavor "edu4s_and") is the full version. */
    public static final String FULL_VERSION_FLAVOR = "edu4s_and";

    /** The full version adds the course shop ("discover") tab and its features. */
    public static boolean isFullVersion() {
        // The call is made on the constant, so a null productFlavor yields false and does not
        // throw.
        return FULL_VERSION_FLAVOR.equals(MyApplication.productFlavor);
    }

    public static boolean isTablet() {
        Configuration config = MyApplication.getAppContext().getResources().getConfiguration();
        // Devices whose smallest width is 600dp or more count as tablets in either orientation.
        return config.smallestScreenWidthDp >= 600;
    }
}
