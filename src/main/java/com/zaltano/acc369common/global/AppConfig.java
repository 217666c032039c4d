/*
 * Derives the edition switches from MyApplication.productFlavor. Organisation checks look for an
 * "organ" prefix. The course, feature and limited-mode switches all come from
 * GlobalConfig.isFullVersion, so exactly one of isFeatureEnabled and isLimitedMode is true.
 */
package com.zaltano.acc369common.global;

import com.MyApplication;

/**
 * Edition switches of the app, derived from the product flavor.
 */
public class AppConfig {

    /** Builds for training organisations (productFlavor "organ..."). */
    public static boolean isOrganEdition() {
        // The null check keeps this false, instead of throwing, when the flavor has not been set
        // yet.
        return MyApplication.productFlavor != null && MyApplication.productFlavor.startsWith("organ");
    }

    /** Training courses (exchange codes, the course shop) come with the full version. */
    public static boolean isTrainCourseEnabled() {
        return GlobalConfig.isFullVersion();
    }

    /** The extra row of the "mine" page (orders, statistics) comes with the full version. */
    public static boolean isFeatureEnabled() {
        return GlobalConfig.isFullVersion();
    }

    /** Organisation builds show no company line on the welcome screen. */
    public static boolean isWelcomeHidden() {
        // Follows isOrganEdition directly, so any flavor starting with "organ" hides the line.
        return isOrganEdition();
    }

    /** Builds other than the full version hide the shop entries of the "mine" page. */
    public static boolean isLimitedMode() {
        // Always the opposite of isTrainCourseEnabled and isFeatureEnabled.
        return !GlobalConfig.isFullVersion();
    }
}
