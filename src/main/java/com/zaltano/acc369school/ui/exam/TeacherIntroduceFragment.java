/*
 * Lists teacher introductions inside VideoCourseActivity, which holds the data. loadData copies
 * the activity's teacher resources into mDataList and redraws the list. A receiver registered for
 * the teacher-resource broadcast reruns loadData, so the list refills whenever the activity
 * announces new data. Item taps and long presses do nothing.
 */
package com.zaltano.acc369school.ui.exam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import app.databinding2.CommonRecyclerviewBinding;

import com.zaltano.acc369common.model.bean.ResultVideoInfoList;
import com.zaltano.acc369common.ui.base.BaseBindingRecyclerViewFragment;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAdapterTeacherResourceListItem;
import com.zaltano.acc369school.ui.video.VideoCourseActivity;
import com.zaltano.framework.util.BroadcastHelper;

import java.util.List;

public class TeacherIntroduceFragment extends BaseBindingRecyclerViewFragment<ResultVideoInfoList.TeacherResource, CommonRecyclerviewBinding>{

    protected List<ResultVideoInfoList.TeacherResource> teacherResources;

    @Override
    protected int getContentViewId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return getContentViewBinding().recyclerView;
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List<ResultVideoInfoList.TeacherResource> dataList) {
        return new RAdapterTeacherResourceListItem(mActivity, dataList);
    }

    @Override
    protected int getTopbarViewId() {
        return 0;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        mEmptyTip = "暂无讲师介绍";
        BroadcastHelper.registerReceiver(mActivity, teacherResourceReceiver, "com.zaltano.school.teacher_resource_get");
    }

    @Override
    protected void loadData() {
        // Clearing first keeps repeated broadcasts from listing the same teachers twice.
        mDataList.clear();
        // The host must be VideoCourseActivity, or this cast throws. A null list from the host
        // leaves the list empty.
        teacherResources = ((VideoCourseActivity)mActivity).getTeacherResources();
        if(teacherResources != null) {
            mDataList.addAll(teacherResources);
        }
        // Called even when nothing was added, so an emptied list is redrawn too.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void itemClick(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void itemLongClick(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initParams.
        BroadcastHelper.unregisterReceiver(mActivity, teacherResourceReceiver);
    }

    /**
     * Any broadcast delivered to it reloads the list, without checking the action.
     */
    BroadcastReceiver teacherResourceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };
}
