/*
 * Builds each event id by joining strings and sends it with MobclickAgent.onEvent; every method is
 * static and keeps no state.
 */
package com.zaltano.acc369common.open.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's Umeng analytics events. Event ids name the action, with the subject, course or
 * module appended where the screen has one.
 */
public class UmengReporter {

    public static void reportBindSchool(Context context) {
        MobclickAgent.onEvent(context, "bind_school");
    }

    public static void reportAbilityAssessment(Context context, int subjectId) {
        MobclickAgent.onEvent(context, "ability_assessment_" + subjectId);
    }

    public static void reportStudentStatistics(Context context, int subjectId) {
        MobclickAgent.onEvent(context, "student_statistics_" + subjectId);
    }

    public static void reportCourseView(Context context, String courseId) {
        MobclickAgent.onEvent(context, "course_view_" + courseId);
    }

    /** A paper opened in a module, for doing or for reading its analysis. */
    public static void onPaperEvent(Context context, int subjectId, String moduleName, boolean analysis) {
        // For subject 3 and module "exam", analysis true gives "paper_analysis_3_exam" and false
        // gives "paper_do_3_exam"; a null module name is added as the text "null".
        MobclickAgent.onEvent(context, (analysis ? "paper_analysis_" : "paper_do_") + subjectId + "_" + moduleName);
    }

    public static void reportError(Context context, Throwable error) {
        // Uses the simple class name, so a NullPointerException becomes
        // "error_NullPointerException"; a null error throws here.
        MobclickAgent.onEvent(context, "error_" + error.getClass().getSimpleName());
    }
}
