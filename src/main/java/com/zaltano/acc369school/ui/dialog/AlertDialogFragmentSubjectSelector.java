/*
 * Shows an AlertDialog with the caller's title whose only view is a vertical RecyclerView of
 * subjects, built when the dialog is created from the list given through setData. A tap marks the
 * row in the adapter, reports the dialog, view holder and position to the optional callback, then
 * dismisses. Long presses do nothing. The dialog is kept in a field so the touch listener, which
 * is created before the dialog, can reach it when a tap arrives.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.ui.adapter.RAdapterSubjectSelector;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.dialog.YsDialogFragment;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.recyclerview.OnRecyclerItemClickListener;

import java.util.List;

/**
 * Titled list of subjects; a tap tells the callback the row picked and closes the dialog. setData
 * must be called before the dialog is shown.
 */
public class AlertDialogFragmentSubjectSelector extends YsDialogFragment {
    protected String title;
    protected List<SubjectBean> subjectList;
    protected BaseDialogCallbacks.SubjectSelectCallback callback;
    /**
     * Assigned only at the end of onCreateDialog; the tap handler reads it later, when it is
     * already set.
     */
    protected Dialog dialog;

    public static AlertDialogFragmentSubjectSelector newInstance() {
        return new AlertDialogFragmentSubjectSelector();
    }

    public void setData(String title, List<SubjectBean> subjectList, BaseDialogCallbacks.SubjectSelectCallback callback) {
        this.title = title;
        this.subjectList = subjectList;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RAdapterSubjectSelector adapter = new RAdapterSubjectSelector(getActivity(), subjectList);
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new OnRecyclerItemClickListener(list) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // The selection is set in the adapter before the callback runs.
                adapter.setSelectedPosition(position);
                if (callback != null) {
                    callback.onItemClick(dialog, vh, position);
                }
                // Dismisses whether or not a callback is set, so one tap always ends the dialog.
                dialog.dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {
            }
        });
        dialog = new AlertDialog.Builder(getActivity(), R.style.YsAlertDialog).setTitle(title).setView(list).create();
        return dialog;
    }
}
