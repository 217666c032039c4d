/*
 * Searches the organisation's training courses by keyword and lists the matches. loadData does
 * nothing, so no request is made until the user presses the keyboard's search action or pulls to
 * refresh. Both paths call search, which sends the trimmed keyword with no other filters. Results
 * come back through addData into handleCourses. Loading more is disabled, so each search shows one
 * page.
 */
package com.zaltano.acc369school.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import util.ToastUtil;

import session.UserSession;

import app.databinding2.CourseSearchBinding;

import titlebar.TitleBarUtil;

import com.zaltano.acc369common.data.network.TrainCourseApi;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultTrainCourse;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivityNew;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

import java.util.List;

public class CourseSearchActivity extends BaseBindingXRecyclerViewActivityNew {


    /**
     * Passed in by the course list screens, so the search covers the same organisation.
     */
    private String organId;

    private EditText searchInput;


    @Override
    public void addData(ModelInfo modelInfo) {
        handleCourses((ResultTrainCourse)modelInfo);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_course_search;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle bundle) {
        organId = getIntent().getStringExtra("organId");
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.initTitleBar(this);
        TitleBarUtil.setTitle(this, "搜索培训课程");

        mRecyclerView.setEmptyView(null);
        mRecyclerView.setVisibility(View.VISIBLE);

        searchInput = ((CourseSearchBinding) getContentViewBinding()).etKey;
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search IME action starts a request. The keyboard is hidden using the
                // focused view's window token, and the spinner is started before search runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) searchInput.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.
                        getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    getSwipeRefreshLayout().setRefreshing(true);
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void setRefreshMode() {
        super.setRefreshMode();
        // Loading more is turned off, so a search returns only the single page requested.
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Old matches are cleared before searching again, because handleCourses only appends rows.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        search();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return ((CourseSearchBinding) getContentViewBinding()).swipeRefreshLayout;
    }

    @Override
    protected XRecyclerView getXRecyclerView() {
        return ((CourseSearchBinding) getContentViewBinding()).recyclerView;
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List list) {
        return new CourseListAdapter(this, list);
    }

    public void handleCourses(ResultTrainCourse result) {
        if (!CollectionUtil.isEmpty(result.result.list)) {
            mDataList.addAll(result.result.list);
            mAdapter.notifyDataSetChanged();
        }

        if (mAdapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    @Override
    public void showEmptyView() {
        // The content layout stays shown while the list is hidden, so the search box remains
        // usable after a search with no matches.
        super.showContentView();
        getXRecyclerView().setVisibility(View.GONE);
    }

    @Override
    public void showContentView() {
        super.showContentView();
        getXRecyclerView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
    }

    /**
     * 搜索
     */
    private void search() {
        // A blank or all-space keyword sends no request; it shows a toast and stops the spinner
        // that the caller started.
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            ToastUtil.show(mActivity, "关键字不能为空");
            getSwipeRefreshLayout().setRefreshing(false);
        } else {
            TrainCourseApi api = TrainCourseApi.getInstance();
            String token = UserSession.getInstance().getToken();
            String key = searchInput.getText().toString().trim();
            // The search has no subject filter, price and province are sent as -1, and the sort
            // index is fixed at 0.
            api.getTrainCourseList(this, netHandler, token, organId, key, null,
                -1, -1, 0, mPage, sPageSize);
        }
    }

}
