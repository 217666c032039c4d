/*
 * Opens the subject selector dialog fragment with a menu title, the subject list and a selection
 * callback, all handed over through setData before show.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Activity;
import android.app.FragmentTransaction;

import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;

import java.util.List;

public class SubjectSelectorDialogs {

    private static final String TAG = "DialogSubjectSelector";


    /**
     * 科目弹出框
     * @param title 菜单标题
     * @param subjectList 科目列表信息
     * @param onSubjectSelectCallBack 回调
     * @param dialogTag 对话框Tag, 用于区分是哪个页面的调用
     */
    public static void showSubjectSelector(Activity activity, String title,
                                           List<SubjectBean> subjectList,
                                           BaseDialogCallbacks.SubjectSelectCallback onSubjectSelectCallBack,
                                           String dialogTag) {
        // The tag is used as given; unlike the date and account-entry helpers, a null or empty tag
        // is not replaced with TAG.
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        AlertDialogFragmentSubjectSelector subjectSelector = AlertDialogFragmentSubjectSelector.newInstance();
        subjectSelector.setData(title, subjectList, onSubjectSelectCallBack);
        subjectSelector.show(fragmentTransaction, dialogTag);
    }
}
