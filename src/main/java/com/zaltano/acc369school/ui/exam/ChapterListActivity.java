/*
 * Shows the chapter tree of one exam course and passes the intent's examCourseId, useFor, bizId
 * and subjectId both to the chapter-list request and to the tree adapter. Chapter data reaches the
 * screen two ways. loadData sends its response to the inherited netHandler, and addData appends
 * those chapters to the adapter. A reload after a launched screen returns goes through
 * chapterListCallback instead, which replaces the adapter's rows. After that reload the activity
 * sets result 1 for its caller.
 */
package com.zaltano.acc369school.ui.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import session.UserSession;

import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultChapterList;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAdapterTreeViewItem;

import titlebar.TitleBarUtil;

import java.util.List;

/**
 * @Description: 章节列表页面
 */

public class ChapterListActivity extends BaseBindingXRecyclerViewActivity {
    private static final String TAG = "ChapterListActivity";

    /**
     * Falls back to 0 when the launching intent carries no subjectId extra.
     */
    private int subjectId;
    private String useFor;
    private String examCourseId;
    private String bizId;

    /**
     * Used only by the reload in onActivityResult. It replaces rows rather than appending them, so
     * a reload does not list each chapter twice.
     */
    ResponseCallback<ResultChapterList> chapterListCallback = new ResponseCallback() {
        @Override
        public void onSuccess(int flag, ModelInfo info) {
            ResultChapterList resultChapterList = (ResultChapterList) info;
            setChapterList(flag, resultChapterList);
        }

        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int flag, ErrorInfo info) {
            // Hides the loading view that onGetting showed before the error code is handled.
            closeLoadingView();
            info.processErrorCode(mActivity);
        }

        public void setChapterList(int flag, ResultChapterList result) {
            showContentView();
            // When checkResult fails, the content view is still shown but the adapter keeps its
            // old rows.
            if (result.checkResult()) {
                ((RAdapterTreeViewItem) mAdapter).replaceData((result.result).list);
            }
        }
    };


    @Override
    public void addData(ModelInfo info) {
        ResultChapterList chapterList = (ResultChapterList) info;
        addChapters(chapterList);
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        examCourseId = getIntent().getStringExtra("examCourseId");
        useFor = getIntent().getStringExtra("useFor");
        bizId = getIntent().getStringExtra("bizId");
        subjectId = getIntent().getIntExtra("subjectId", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.setupBackButton(this);
        TitleBarUtil.setTitleText(this, mTitle);

    }


    @Override
    protected void onResume() {
        // Pushes mDataList back into the adapter each time the screen resumes; the adapter holds
        // this same list, so rows added through appendData are kept.
        super.onResume();
        ((RAdapterTreeViewItem) mAdapter).replaceData(mDataList);

    }

    @Override
    protected void loadData() {
        String token = UserSession.getInstance().getToken();
        ExamApi.getInstance().loadChapterList(this, netHandler, token, examCourseId, bizId, subjectId);
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List dataList) {
        return new RAdapterTreeViewItem(this, dataList, useFor, examCourseId, bizId, subjectId);
    }

    /**
     * Appends only when checkResult passes; on a failed result the list is left unchanged.
     */
    public void addChapters(ResultChapterList chapterList) {
        if (chapterList.checkResult()) {
            ((RAdapterTreeViewItem) mAdapter).appendData((chapterList.result).list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mIsPullDown = true;
        // Passes chapterListCallback rather than netHandler, so the fresh chapters replace the
        // list instead of being appended to it.
        ExamApi.getInstance().loadChapterList(this, chapterListCallback, UserSession.getInstance().getToken(), examCourseId, bizId, subjectId);
        // CourseActivity fetches its course details again when resultCode is above 0, so this 1
        // makes the caller refresh as well.
        this.setResult(1);
    }
}
