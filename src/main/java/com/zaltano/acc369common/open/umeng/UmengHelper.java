/*
 * Passes a course view on to UmengReporter.reportCourseView, so both ways of reporting send the
 * same course_view_ event.
 */
package com.zaltano.acc369common.open.umeng;

import android.content.Context;

/**
 * Umeng analytics for the training course screens.
 */
public class UmengHelper {

    public static void recordCourseView(Context context, String courseId) {
        UmengReporter.reportCourseView(context, courseId);
    }
}
