/*
 * Shows the lesson selector dialog fragment, filled with a list of curriculum entries, on the
 * given activity.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Activity;
import android.app.FragmentTransaction;

import com.zaltano.acc369common.model.bean.CurriculumTableBean;

import java.util.List;

public class LessonSelectorDialogs {

    private static final String TAG = "DialogLessonSelector";


    /**
     * 课程弹出框
     * @param lessonInfoList 课程列表信息
     * @param dialogTag 对话框Tag, 用于区分是哪个页面的调用
     */
    public static void showLessonSelector(Activity activity, List<CurriculumTableBean> lessonInfoList, String dialogTag) {
        // Unlike the account-entry and date helpers, this one passes the tag through with no
        // fallback, so a null tag reaches show unchanged.
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        AlertDialogFragmentLessonSelector lessonSelector = AlertDialogFragmentLessonSelector.newInstance();
        lessonSelector.setLessonList(lessonInfoList);
        lessonSelector.show(fragmentTransaction, dialogTag);
    }
}
