/*
 * Builds its dialog in onCreateDialog around a RecyclerView over subjectList. showSubjects refills
 * that list in place, so the adapter holding it sees new rows. Data comes first from
 * getSubjectInfo, and the receiver registered with SubjectDataManager re-reads the cache each time
 * it fires. The receiver is registered when the dialog is created and unregistered in onDestroy.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.subject.SubjectDataManager;
import session.UserSession;

import com.zaltano.acc369common.model.bean.ResultSubjectInfoList;
import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.ui.adapter.RAdapterSubjectSelector;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.dialog.YsDialogFragment;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.recyclerview.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The subjects of the logged-in account (SubjectDataManager: reqType 1 = online homework
 * subjects, any other value = offline ones); a tap tells the callback the row picked and closes
 * the dialog. When the list is not cached yet it is requested and shown once it arrives.
 * setData must be called before the dialog is shown.
 */
public class AlertDialogFragmentAccountEntrySubject extends YsDialogFragment {
    protected int reqType;
    protected BaseDialogCallbacks.AccountEntrySubjectCallback callback;
    /**
     * Created once and never replaced, because the adapter keeps this list object.
     */
    protected List<SubjectBean> subjectList = new ArrayList<>();
    protected RAdapterSubjectSelector adapter;
    protected Dialog dialog;

    public static AlertDialogFragmentAccountEntrySubject newInstance() {
        return new AlertDialogFragmentAccountEntrySubject();
    }

    public void setData(int reqType, BaseDialogCallbacks.AccountEntrySubjectCallback callback) {
        this.reqType = reqType;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new RAdapterSubjectSelector(getActivity(), subjectList);
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new OnRecyclerItemClickListener(list) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // The row is marked before the callback runs. The dialog closes even when no
                // callback was set.
                adapter.setSelectedPosition(position);
                if (callback != null) {
                    callback.onItemClick(dialog, vh, position);
                }
                dialog.dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {
            }
        });
        SubjectDataManager.getInstance().registerReceiver(getActivity(), subjectReceiver);
        // reqType is passed on as a flag for online subjects. A null or incomplete result leaves
        // the list empty until the receiver fires.
        showSubjects(SubjectDataManager.getInstance().getSubjectInfo(getActivity(),
                UserSession.getInstance().getToken(), reqType == 1));
        dialog = new AlertDialog.Builder(getActivity(), R.style.YsAlertDialog)
                .setTitle(R.string.please_choose_subject).setView(list).create();
        return dialog;
    }

    private void showSubjects(ResultSubjectInfoList info) {
        // Any missing level leaves the rows already shown unchanged.
        if (info == null || info.result == null || info.result.list == null) {
            return;
        }
        // Cleared and refilled in place because the adapter holds this list object.
        subjectList.clear();
        subjectList.addAll(info.result.list);
        adapter.notifyDataSetChanged();
    }

    private BroadcastReceiver subjectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the same reqType flag as the first request, so a broadcast refreshes the same
            // kind of subjects.
            showSubjects(SubjectDataManager.getInstance().getCached(reqType == 1));
        }
    };

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, while getActivity still gives the activity used to
        // register it.
        SubjectDataManager.getInstance().unregisterReceiver(getActivity(), subjectReceiver);
        super.onDestroy();
    }
}
