/*
 * Uses the common job-type list with the school's RAdapterJob and keeps each job's state in step
 * with paper results. A receiver is registered in initParams and unregistered in onDestroy, and it
 * listens for the paper-result broadcast. When the broadcast's jobId matches a job in mDataList
 * whose state is "n" or "a", that state becomes "s" if the paper was submitted or "a" otherwise.
 * Only that row is then redrawn.
 */
package com.zaltano.acc369school.ui.exam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.zaltano.acc369common.model.bean.JobInfoBean;
import com.zaltano.acc369common.ui.job.CommonJobTypeActivity;
import com.zaltano.acc369school.ui.adapter.RAdapterJob;
import com.zaltano.framework.util.BroadcastHelper;

import java.util.List;

/**
 * @Description: 作业类型列表页面
 */

public class JobTypeActivity extends CommonJobTypeActivity {

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        BroadcastHelper.registerReceiver(mActivity, paperResultReceiver, "com.zaltano.appcommon.ui.paper.DO_PAPER_RESULT");

    }


    @Override
    protected RecyclerView.Adapter setAdapter(List<JobItem> itemList) {
        return new RAdapterJob(mActivity, itemList, mJobType);
    }

    protected BroadcastReceiver paperResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zaltano.appcommon.ui.paper.DO_PAPER_RESULT")) {
                // A missing extra counts as not submitted, which gives state "a".
                boolean isSubmitPaper = intent.getBooleanExtra("isSubmitPaper", false);
                String state;
                if(isSubmitPaper) {
                    state = "s";
                } else {
                    state = "a";
                }

                //do paper done, receive result
                String jobId = intent.getStringExtra("jobId");
                // Broadcasts without a jobId change nothing.
                if(!TextUtils.isEmpty(jobId)) {
                    // i is advanced for every item, job or not, so it stays equal to the item's
                    // index in mDataList. For example, a non-job item at 0 and the matching job at
                    // 1 give notifyItemChanged(1).
                    int i = 0;
                    for (JobItem item : mDataList) {
                        if (item.data instanceof JobInfoBean) {
                            JobInfoBean jobInfoBean = (JobInfoBean) item.data;
                            if (jobId.equals(jobInfoBean.jobId)) {
                                // Only "n" and "a" jobs are updated, so a job already marked "s"
                                // stays "s" even if a later broadcast reports it unsubmitted.
                                if ("n".equals(jobInfoBean.state)
                                        || "a".equals(jobInfoBean.state)) {
                                    jobInfoBean.state = state;
                                    mAdapter.notifyItemChanged(i);
                                }
                                // Stops at the first job with this id, whether or not its state
                                // was changed.
                                break;
                            }
                        }
                        i++;
                    }
                }
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initParams so no broadcasts reach this screen after it is
        // destroyed.
        BroadcastHelper.unregisterReceiver(mActivity, paperResultReceiver);
    }

}
