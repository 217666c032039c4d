/*
 * Builds a themed dialog whose content is a data-bound layout holding a horizontal RecyclerView,
 * filled by RAdapterLessonSelector from the list given through setLessonList. The field is read
 * only when the dialog is created, so assigning a new list afterwards doesn't reach the adapter,
 * which keeps the reference it was given. A tap outside the dialog closes it.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.databinding2.DialogLessonSelectorBinding;

import com.zaltano.acc369common.model.bean.CurriculumTableBean;
import com.zaltano.acc369common.ui.dialog.YsDialogFragment;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAdapterLessonSelector;

import java.util.List;

/**
 * The lessons of one timetable cell as a row of cards; setLessonList must be called before the
 * dialog is shown.
 */
public class AlertDialogFragmentLessonSelector extends YsDialogFragment {
    protected List<CurriculumTableBean> lessonList;

    public static AlertDialogFragmentLessonSelector newInstance() {
        return new AlertDialogFragmentLessonSelector();
    }

    public void setLessonList(List<CurriculumTableBean> lessonList) {
        this.lessonList = lessonList;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
        DialogLessonSelectorBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.dialog_lesson_selector, null, false);
        // Horizontal orientation lays the lessons side by side, and the row scrolls sideways when
        // they don't fit.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(new RAdapterLessonSelector(getActivity(), lessonList));
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
