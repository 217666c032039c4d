/*
 * Lists one exam course's computerized-exercise papers in a two-column grid with pull-refresh and
 * load-more both switched off. loadData makes a single request for page 1 with 100 items and
 * routes the response to the inherited netHandler. addData appends the papers to mDataList.
 * Tapping a tile opens that paper through PaperRouter, passing along the intent's course
 * parameters. The session token is read once in initParams and reused for the request.
 */
package com.zaltano.acc369school.ui.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import session.UserSession;

import navigation.PaperRouter;

import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.PaperInfo;
import com.zaltano.acc369common.model.bean.ResultExamPaperList;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAdapterComputerizedExerciseListItem;
import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.framework.view.recyclerview.RecyclerViewSpaceDivider;

import titlebar.TitleBarUtil;

import java.util.List;

/**
 * @Description: 电脑作业
 */

public class ComputerizedExerciseActivity extends BaseBindingXRecyclerViewActivity {
    protected String token;
    protected String useFor, examCourseId, bizId;
    protected int subjectId;

    @Override
    public void addData(ModelInfo info) {
        addPapers((ResultExamPaperList) info);
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // Read once here, so loadData keeps sending this token even if the session changes while
        // the screen is open.
        token = UserSession.getInstance().getToken();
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
    protected RecyclerView.Adapter setAdapter(List dataList) {
        // The adapter is given mDataList itself, the list addPapers appends to, rather than the
        // dataList argument.
        return new RAdapterComputerizedExerciseListItem(this, mDataList);
    }

    public void addPapers(ResultExamPaperList paperList) {
        // Only a null list is skipped; paperList.result itself must be non-null here.
        if (paperList.result.list != null) {
            mDataList.addAll((paperList.result).list);
        }
    }

    @Override
    public void itemClick(RecyclerView.ViewHolder holder, int position) {
        // position runs one ahead of the mDataList index. For example, tapping at position 1 reads
        // paper 0.
        PaperInfo bean = (PaperInfo) mDataList.get(position - 1);
        PaperRouter.startExamPaper(mActivity, subjectId, bean.paperId, bean.cardId, bean.paperName, useFor, examCourseId, true, 0, bizId);
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.setupBackButton(this);
        TitleBarUtil.setTitleRes(this, R.string.computerized_exercise);
        TitleBarUtil.setupMoreButton(this);

    }

    @Override
    protected void loadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Asks for page 1 with a page size of 100. Load-more is off, so no later page is
            // requested.
            ExamApi.getInstance().loadPaperList(mActivity, netHandler, token, examCourseId, useFor, 1, 100, bizId, subjectId);
        } else {
            showErrorView();
        }
    }

    @Override
    protected void setRefreshMode() {
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    protected void setLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void setItemDecoration() {
        mRecyclerView.addItemDecoration(new RecyclerViewSpaceDivider(mActivity, true,10, 0));
    }

}
