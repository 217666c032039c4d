/*
 * Pages through discussion questions filtered by class, creator, answered state and the host's
 * current subject, and lets the user open or delete each one. Filters come from the fragment
 * arguments, and every load reads the subject id from the host, which must be a
 * QaQuestionActivity. Two broadcasts drive reloads: a plain refresh reloads directly, and a
 * subject change refreshes only when the id differs from the one last used. Deletion is split
 * between the More popup, which records the row position, and deleteCallback, which removes that
 * row on success. Answer counts returned from the detail screen are copied onto matching rows.
 */
package com.zaltano.acc369school.ui.qa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.subject.UserManager;

import app.databinding.XRecyclerViewBinding;

import popup.ListPopup;

import com.zaltano.acc369common.data.network.NetCallback;
import com.zaltano.acc369common.data.network.QaApi;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultQaQuestionList;
import com.zaltano.acc369common.model.bean.QaQuestionInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewFragment;
import com.zaltano.acc369common.ui.base.PopupListener;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAdapterFilterString;
import com.zaltano.acc369school.ui.adapter.RAdapterQaQuestionListItem;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.framework.util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Info：问题话题界面
 *
 */
public class QaQuestionListFragment extends BaseBindingXRecyclerViewFragment<ResultQaQuestionList, QaQuestionInfo, XRecyclerViewBinding> {
    private String token;
    private String classId;                    //班级id
    private long createUserId;                 //讨论者id
    private String answered;                   //是否回答过
    /**
     * Starts at -1. Each load and each subject-change broadcast overwrites it, so a repeated
     * broadcast for the same subject does not refresh.
     */
    private int subjectId = -1;                //用于刷新话题列表时，判断是否需要刷新
    private long answerUserId = -1;             //@当前用户的id号
    /**
     * Set when the More menu opens and reset to -1 after a successful removal. deleteCallback
     * checks its range before using it.
     */
    private int pendingDeletePosition = -1;   //待删除项的位置

    @Override
    public void addData(ResultQaQuestionList result) {
        // Each page is appended to itemList. A page with a null list leaves both the items and
        // totalCount unchanged.
        if (result.result.list != null) {
            itemList.addAll(result.result.list);
            totalCount = result.result.total;
        }

    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<QaQuestionInfo> dataList) {
        // The adapter is built over itemList rather than the passed list, so the rows shown are
        // the ones addData appends.
        return new RAdapterQaQuestionListItem(activity, itemList, itemClickListener, true);
    }

    @Override
    protected int getTopbarLayoutId() {
        return 0;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        token = UserManager.getInstance().getToken();
        emptyTip = DrawableUtils.getString(R.string.empty_discuss_or_qa);
        //接收参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            classId = bundle.getString("classId");
            createUserId = bundle.getLong("createUserId");
            answered = bundle.getString("answered");
            // getLong returns 0 for a missing key, so absent creator or answer-user ids become 0.
            answerUserId = bundle.getLong("answerUserId");
        }
        // Both actions go to one receiver, which is registered here and unregistered in
        // onDestroyView.
        BroadcastHelper.register(refreshReceiver, "com.zaltano.appcommon.notice_fragment_refresh");
        BroadcastHelper.register(refreshReceiver, "com.zaltano.school.subject_changed");

    }

    @Override
    protected void loadData() {
        //用网络状态判断网络是否通畅
        if (NetworkUtils.isConnected(activity)) {
            // The host cast is unchecked; attaching this fragment to any other activity throws
            // ClassCastException on the first online load.
            subjectId = ((QaQuestionActivity)activity).getSubjectId();
            QaApi.getInstance().getQuestionList(activity, netHandler, token, classId, createUserId, subjectId, answered, 0L, pageIndex, pageSize);
        } else {
            showErrorView();
        }
    }

    @Override
    protected void enableLoadMore() {
        recyclerView.setLoadingMoreEnabled(true);

    }

    @Override
    protected void onItemClick(RecyclerView.ViewHolder holder, int position) {

    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.zaltano.appcommon.notice_fragment_refresh":
                    // Calls loadData directly, so the request uses whatever pageIndex is current.
                    loadData();
                    break;
                case "com.zaltano.school.subject_changed":
                    //刷新话题列表
                    int tempId = intent.getIntExtra("subjectId", -1);
                    // For example, if the last load used subject 5, a broadcast carrying 5 does
                    // nothing, while one carrying 7 stores 7 and calls onRefresh. A missing extra
                    // yields -1, which refreshes unless subjectId is already -1.
                    if(subjectId != tempId) {
                        subjectId = tempId;
                        onRefresh();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        BroadcastHelper.unregister(refreshReceiver);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 206 with non-null data is handled, but every result still reaches
        // super.
        if(resultCode == 206 && data != null) {
            QaQuestionInfo qaQuestionInfo = (QaQuestionInfo)data.getSerializableExtra("qaQuestionInfo");
            if(qaQuestionInfo != null) {
                for(QaQuestionInfo info : itemList){
                    // Matching uses questionId.equals, so every row with that id gets the new
                    // answer count. The whole list is then redrawn once.
                    if (info.questionId.equals(qaQuestionInfo.questionId)) {
                        info.answerSum = qaQuestionInfo.answerSum;
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //item每一项中的单击事件
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            QaQuestionInfo info = null;
            switch (v.getId()) {
                case R.id.iv_more:    //更多功能键，主要是删除操作
                    // The row position is kept in a field because the deletion request and its
                    // callback run later. For example, tapping More on row 2 stores 2 for
                    // deleteCallback to remove.
                    pendingDeletePosition = (int) v.getTag(R.id.tag_answer_position);
                    List<String> dataList = new ArrayList<>();
                    dataList.add("删除");
                    RAdapterFilterString adapter = new RAdapterFilterString(activity, dataList);
                    new ListPopup(activity, adapter, new PopupListener() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, int pos) {
                            switch (pos) {
                                case 0:
                                    // Uses a fresh token from UserManager rather than the token
                                    // field.
                                    QaApi.getInstance().deleteQuestion(activity, deleteCallback, UserManager.getInstance().getToken(), itemList.get(pendingDeletePosition).questionId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show(v);
                    break;
                case R.id.ll_item:
                    int position = (int) v.getTag(R.id.tag_answer_position);
                    info = itemList.get(position);
                    subjectId = ((QaQuestionActivity)activity).getSubjectId();

                    Intent intent = new Intent(activity, QaQuestionDetailInfoActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("qaQuestionInfo", info);
                    // Started for result so the detail screen's return can update answer counts in
                    // onActivityResult.
                    startActivityForResult(intent, 107);
                    break;
                default:
                    break;
            }
        }
    };


    //删除话题回调
    NetCallback<ResultStateInfo> deleteCallback = new NetCallback() {
        @Override
        public void onSuccess(int method, ModelInfo result) {
            ResultStateInfo info = (ResultStateInfo) result;
            // A failed state leaves both the row and pendingDeletePosition untouched.
            if (!info.result.state) {
                return;
            }
            // With 5 rows and position 2, row 2 is removed and the position is reset to -1. A
            // later success without a new menu tap then fails the range check and removes nothing.
            if(pendingDeletePosition >= 0 && pendingDeletePosition < itemList.size()) {
                itemList.remove(pendingDeletePosition);
                pendingDeletePosition = -1;
                listAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGetting() {
        }

        @Override
        public void onError(int method, ErrorInfo error) {
            // Errors are passed to ErrorInfo with the activity, and pendingDeletePosition keeps
            // its value.
            error.processErrorCode(activity);
        }
    };

}
