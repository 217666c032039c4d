/*
 * Uses the same month grouping as the job list, here for lives. initParams puts the class id into
 * mQueryParam, and addData appends each page as header and live rows to mDataList. It also counts
 * the live rows so that mTotal can include the headers. liveCount and lastMonth persist across
 * pages and are reset when the list is empty.
 */
package com.zaltano.acc369common.ui.live;

import android.os.Bundle;

import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.LiveBean;
import com.zaltano.acc369common.model.bean.ResultLiveList;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivity;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DateUtils;

import titlebar.TitleBarUtil;

/**
 * The live lessons of the user's classes, newest first under month headers, page by page. The
 * class comes from the extra "classBean" (class home) or "teachingClassId" (a message) and is sent
 * as the query; the app's subclass requests the pages and opens a tapped live.
 */
public abstract class CommonLiveListActivity extends BaseBindingXRecyclerViewActivity<CommonLiveListActivity.LiveItem, ResultLiveList> {

    /**
     * A row: viewType 0 is a month header (data is the month text), 1 a live (data is the
     * LiveBean).
     */
    public static class LiveItem {
        public int viewType;
        public Object data;

        public LiveItem(int viewType, Object data) {
            this.viewType = viewType;
            this.data = data;
        }
    }

    /**
     * Narrows the list to a class: its id.
     */
    protected String mQueryParam;
    /**
     * Number of live rows in mDataList; the row count minus this gives the number of headers.
     */
    private int liveCount;
    private String lastMonth;

    @Override
    protected int getTopbarViewId() {
        return com.zaltano.acc369common.R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        TeachingClassBean classBean = (TeachingClassBean) getIntent().getSerializableExtra("classBean");
        if (classBean != null) {
            mQueryParam = classBean.teachingClassId;
        } else {
            mQueryParam = getIntent().getStringExtra("teachingClassId");
        }
        mEmptyTip = "暂无直播";
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.setTitle(this, "直播");
        TitleBarUtil.setBackButton(this);
        TitleBarUtil.hideRightButton(this);
    }

    @Override
    protected void setRefreshMode() {
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    public void addData(ModelInfo info) {
        ResultLiveList result = (ResultLiveList) info;
        // An empty list means a fresh first page, so both running values start over.
        if (mDataList.isEmpty()) {
            liveCount = 0;
            lastMonth = null;
        }
        if (result.result == null) {
            // A page with no result object leaves the rows and mTotal as they were.
            return;
        }
        if (!CollectionUtil.isEmpty(result.result.list)) {
            for (LiveBean live : result.result.list) {
                String month = DateUtils.formatDate(live.startTime, "yyyy年MM月");
                // A header goes in only when the month text differs from the previous live's, and
                // this check also spans page boundaries.
                if (!month.equals(lastMonth)) {
                    lastMonth = month;
                    mDataList.add(new LiveItem(0, month));
                }
                mDataList.add(new LiveItem(1, live));
                // Example: 3 lives over two months add 5 rows, so liveCount 3 leaves 2 headers,
                // and a server total of 20 gives an mTotal of 22.
                liveCount++;
            }
        }
        // mTotal is compared with the rows, which hold the month headers too.
        mTotal = result.result.total + (mDataList.size() - liveCount);
    }
}
