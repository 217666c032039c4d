/*
 * Lists one student's homework or exam results, with paging, for the subject chosen in the hosting
 * StudentStatisticsActivity. initData takes the user id and the "h"/"e" mode from the fragment
 * arguments and the subject id from the activity, then registers for subject-change broadcasts.
 * loadData asks JobStatisticsApi for a page filtered to that single subject, and each non-empty
 * page is appended to dataList and updates totalCount. A subject change triggers onRefresh, and
 * tapping a row opens that job's paper.
 */
package com.zaltano.acc369school.ui.statistics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import session.UserSession;

import app.databinding.XRecyclerViewBinding;

import navigation.PaperRouter;

import com.zaltano.acc369common.data.network.JobStatisticsApi;
import com.zaltano.acc369common.model.bean.JobStudentStatisticsBean;
import com.zaltano.acc369common.model.bean.ResultJobStudentStatistics;
import com.zaltano.acc369common.open.umeng.UmengReporter;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewFragment;
import com.zaltano.acc369school.ui.adapter.RAdapterStudentStatistics;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import java.util.LinkedList;
import java.util.List;

public class StudentStatisticsFragment extends BaseBindingXRecyclerViewFragment<ResultJobStudentStatistics,JobStudentStatisticsBean, XRecyclerViewBinding> {

    private long userId;
    /**
     * h(homework)～作业
     * e(exam)~考试
     */
    private String useFor;
    private List<Integer> subjectIds = new LinkedList<>();
    /**
     * Keeps the arguments from being read more than once on the same instance, even if initData
     * runs again.
     */
    private boolean firstLoad = true;
    protected int subjectId = -1;
    private String token;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        token = UserSession.getInstance().getToken();
        Bundle bundle = getArguments();
        if (bundle != null && firstLoad) {
            userId = bundle.getLong("userId");
            useFor = bundle.getString("useFor");
            firstLoad = false;
        }
        // Any mode other than "e", including a missing one, gets the homework empty text.
        if ("e".equals(useFor)) {
            emptyTip = "还没发布过考试哦～";
        } else {
            emptyTip = "还没发布过作业哦～";
        }
        subjectId = ((StudentStatisticsActivity)mActivity).getSubjectId();

        //注册科目改变监听
        BroadcastHelper.register(mActivity, subjectChangedReceiver, "com.zaltano.school.subject_changed");
        if (subjectId > 0) {
            UmengReporter.reportStudentStatistics(mActivity, subjectId);
        }
    }


    @Override
    protected void loadData() {
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            showErrorView();
        } else {
            // Unlike onRetry, this only rejects -1, so a subject id of 0 would still be requested.
            if (subjectId!=-1){
                // The list is rebuilt on every load, so it holds exactly the current subject and
                // never accumulates earlier ones.
                subjectIds.clear();
                subjectIds.add(subjectId);
                JobStatisticsApi.getInstance().loadStudentStatistics(mActivity, netCallback, token, userId, useFor, pageNum, pageSize, subjectIds, null, false);
            }
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<JobStudentStatisticsBean> data) {
        return new RAdapterStudentStatistics(mActivity,data,itemClickListener);
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JobStudentStatisticsBean bean = (JobStudentStatisticsBean) v.getTag();
            // The row's tag must hold its JobStudentStatisticsBean; its subject, job, card, name
            // and mode are passed on to the paper screen.
            PaperRouter.startJobPaper(mActivity, bean.subjectId, bean.jobId, "", bean.cardId, bean.jobName, bean.useFor, true, 0);
        }
    };

    @Override
    protected void enableLoadMore() {
        recyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    public void onLoadSuccess(ResultJobStudentStatistics data) {
        // An empty page leaves both dataList and totalCount as they were; data.result must not be
        // null.
        if (!CollectionUtil.isEmpty(data.result.list)){
            dataList.addAll(data.result.list);
            totalCount = data.result.total;
        }
    }

    BroadcastReceiver subjectChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int subjectId = intent.getIntExtra("subjectId",-1);
            if (StudentStatisticsFragment.this.subjectId!=subjectId){
                StudentStatisticsFragment.this.subjectId = subjectId;
                // Unlike the chapter fragment, this goes through onRefresh instead of calling
                // loadData directly.
                onRefresh();
            }
        }
    };



    @Override
    public void onDestroyView() {
        BroadcastHelper.unregister(mActivity, subjectChangedReceiver);
        super.onDestroyView();
    }

    @Override
    protected void onRetry() {
        // Same fallback as the chapter fragment: with no positive subject it broadcasts the shared
        // refresh action rather than loading.
        if (subjectId > 0) {
            loadData();
        } else {
            Intent cast = new Intent("com.zaltano.common.notice_activity_refresh");
            mActivity.sendBroadcast(cast);
        }
    }
}
