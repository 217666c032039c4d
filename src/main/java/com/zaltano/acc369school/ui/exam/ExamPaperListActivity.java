/*
 * Pages through the exam papers of one course and use type; CourseActivity opens it for its "t"
 * and "n" children. loadData requests page mPage of size sPageSize and routes the response to the
 * inherited netHandler. addPapers appends each page to mDataList and stores the server's total in
 * the inherited mTotal. When a launched screen returns with request code 101 and the network is
 * up, the list refreshes and result 1 is set for the caller.
 */
package com.zaltano.acc369school.ui.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import session.UserSession;

import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultExamPaperList;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.AdapterPaperListItem;
import com.zaltano.framework.util.NetworkUtils;

import titlebar.TitleBarUtil;

import java.util.List;

public class ExamPaperListActivity extends BaseBindingXRecyclerViewActivity {
    private static final String TAG = "ExamPaperListActivity";
    /**
     * Defaults to 0 when the intent has no subjectId extra.
     */
    protected int subjectId;
    protected String useFor, examCourseId, bizId;

    @Override
    public void addData(ModelInfo info) {
        addPapers((ResultExamPaperList) info);

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        Intent intent = getIntent();
        subjectId = intent.getIntExtra("subjectId", 0);
        useFor = intent.getStringExtra("useFor");
        examCourseId = intent.getStringExtra("examCourseId");
        bizId = intent.getStringExtra("bizId");
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }
    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.setupBackButton(this);
        TitleBarUtil.setTitleText(this, mTitle);
        TitleBarUtil.setupMoreButton(this);
    }

    @Override
    protected void setRefreshMode() {
        // Only load-more is enabled here; pull-refresh is left to the base class setting.
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List dataList) {
        // The adapter gets the course parameters so it can pass them on when a paper is opened.
        return new AdapterPaperListItem(this, dataList, useFor, examCourseId, subjectId, bizId);
    }

    public void addPapers(ResultExamPaperList paperList) {
        if (paperList.result.list != null) {
            mDataList.addAll((paperList.result).list);
            // mTotal is updated only when a list arrives; a response with a null list leaves the
            // previous total.
            mTotal = ((paperList.result)).total;
        }
    }

    @Override
    protected void loadData() {
        String token = UserSession.getInstance().getToken();
        ExamApi.getInstance().loadPaperList(this, netHandler, token, examCourseId, useFor, mPage, sPageSize, bizId, subjectId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 triggers the refresh. Offline, the list is not refreshed and no
        // result is set.
        if (requestCode == 101 && NetworkUtils.isNetworkAvailable(this)) {
            onRefresh();
            // CourseActivity re-fetches its course details when it receives a result code above 0.
            setResult(1);
        }
    }
}
