/*
 * Shows per-chapter weakness statistics as a tree list for the subject picked in the hosting
 * StudentStatisticsActivity. initData copies the token and subject id, reports the subject to
 * Umeng, and listens for subject-change broadcasts. Each change of id reruns loadData, which
 * requests chapter statistics only when the network is up and the id is positive. Returned
 * chapters are appended to the adapter, and the receiver is unregistered in onDestroyView.
 */
package com.zaltano.acc369school.ui.statistics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import session.UserSession;

import app.databinding.XRecyclerViewBinding;

import com.zaltano.acc369common.data.network.JobApi;
import com.zaltano.acc369common.model.bean.KnowledgeStatBean;
import com.zaltano.acc369common.model.bean.ResultChapterStatisticsList;
import com.zaltano.acc369common.open.umeng.UmengReporter;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewFragment;
import com.zaltano.acc369school.ui.adapter.RAdapterChapterStatTreeViewItem;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import java.util.List;

public class AbilityAssessmentFragment extends BaseBindingXRecyclerViewFragment<ResultChapterStatisticsList,KnowledgeStatBean, XRecyclerViewBinding> {

    public static final String TAG = AbilityAssessmentFragment.class.getSimpleName();
    /**
     * -1 marks no subject yet; every request and analytics report is gated on a value above 0.
     */
    protected int subjectId = -1;
    private String token;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        emptyTip = "还没做题噢～";
        token = UserSession.getInstance().getToken();
        // Precondition: the fragment must be hosted by StudentStatisticsActivity, otherwise this
        // cast throws ClassCastException.
        subjectId = ((StudentStatisticsActivity)mActivity).getSubjectId();
        //注册科目改变监听
        BroadcastHelper.register(mActivity, subjectChangedReceiver, "com.zaltano.school.subject_changed");
        if (subjectId > 0) {
            UmengReporter.reportAbilityAssessment(mActivity, subjectId);
        }

    }


    @Override
    protected void loadData() {
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            showErrorView();
        } else {
            if (subjectId > 0) {
                // Sends the token and positive subject id with a trailing 0, using the base
                // class's netCallback as the callback.
                JobApi.getInstance().loadChapterStatistics(mActivity, netCallback, token, subjectId,0);
            }
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<KnowledgeStatBean> data) {
        return new RAdapterChapterStatTreeViewItem(mActivity,data);
    }

    @Override
    public void onLoadSuccess(ResultChapterStatisticsList data) {
        // A null or empty chapter list leaves the adapter unchanged; data.result itself must not
        // be null.
        if (!CollectionUtil.isEmpty(data.result.list)){
            ((RAdapterChapterStatTreeViewItem)adapter).addData(data.result.list);
        }
    }

    /**
     * Created with the fragment, so it already exists when initData registers it.
     */
    BroadcastReceiver subjectChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int subjectId = intent.getIntExtra("subjectId",-1);
            // A broadcast repeating the current id is ignored; a missing extra becomes -1, which
            // is stored but loads nothing because loadData needs a positive id.
            if (AbilityAssessmentFragment.this.subjectId!=subjectId){
                AbilityAssessmentFragment.this.subjectId = subjectId;
                AbilityAssessmentFragment.this.loadData();
            }
        }
    };



    @Override
    public void onDestroyView() {
        // Balances the registration made in initData.
        BroadcastHelper.unregister(mActivity, subjectChangedReceiver);
        super.onDestroyView();
    }

    @Override
    protected void onRetry() {
        // Without a valid subject there is nothing to reload here, so it broadcasts the shared
        // refresh action instead.
        if (subjectId > 0) {
            loadData();
        } else {
            Intent cast = new Intent("com.zaltano.common.notice_activity_refresh");
            mActivity.sendBroadcast(cast);
        }
    }
}
