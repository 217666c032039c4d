/*
 * Lists the evaluations for one course, taken from the "id" intent extra, and loads them from
 * TrainCourseApi in pages of PAGE_SIZE with the base class's page counter. Each response goes
 * through addData into showComments, which appends the items to the shared data list and puts the
 * total count in the title bar.
 */
package com.zaltano.acc369school.ui.course;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import session.UserSession;

import com.zaltano.acc369common.data.network.TrainCourseApi;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultTrainCourseCommentListEvaluate;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.NetworkUtils;
import titlebar.TitleBarUtil;

import java.util.List;

public class JudgeListActivity extends BaseBindingXRecyclerViewActivity {
    private static final int PAGE_SIZE=10;
    private String courseId =null;

    @Override
    public void addData(ModelInfo modelInfo) {
        showComments((ResultTrainCourseCommentListEvaluate)modelInfo);
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceStates) {
        super.initParams(savedInstanceStates);
        // Stays null if the launching intent has no "id" extra, and is passed to the request
        // unchanged.
        courseId=getIntent().getStringExtra("id");

    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.init(mActivity);
        TitleBarUtil.setTitle(mActivity,"课程评价");
    }

    @Override
    protected void loadData() {
        // When the network is down no request is made, and the base class's error view is shown in
        // its place.
        if (NetworkUtils.isNetworkAvailable(mActivity)){
                loadComments();
        }else {
            showErrorView();
        }
    }
    private void loadComments(){
        String token= UserSession.getInstance().getToken();
        // Asks for page mPage with PAGE_SIZE (10) items; the reply comes back through netHandler
        // into addData.
        TrainCourseApi.getInstance().requestCommentList(this,netHandler, token,courseId,PAGE_SIZE,mPage);
    }


    @Override
    protected RecyclerView.Adapter setAdapter(List mDataList) {
        return new CourseJudgeAdapter(mActivity,mDataList);
    }

    public void showComments(ResultTrainCourseCommentListEvaluate result){
        // Pages are appended rather than replaced, so the list grows as more load. A total of 37
        // gives the title 课程评价(37). A null list leaves both the data and the title unchanged.
        if (result.result.list!=null){
            mDataList.addAll(result.result.list);
            mTotal=result.result.total;
            TitleBarUtil.setTitle(mActivity,"课程评价("+mTotal+")");
        }
    }



    @Override
    protected void setRefreshMode() {
        // Turns on load-more, so scrolling to the end moves the base class to the next page.
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    protected void itemClick(RecyclerView.ViewHolder viewHolder, int postion) {
        super.itemClick(viewHolder, postion);
    }
}
