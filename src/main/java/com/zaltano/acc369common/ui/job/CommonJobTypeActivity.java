/*
 * Builds the rows of a paged job screen from job.info.list answers. initParams reads the extras,
 * loadData requests page mPage of size sPageSize for the class id, and addData turns each page
 * into header and job rows appended to mDataList. lastMonth is carried from one page to the next,
 * so a page that continues the previous page's month adds no new header.
 */
package com.zaltano.acc369common.ui.job;

import android.os.Bundle;

import session.UserSession;

import titlebar.TitleBarUtil;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.data.network.JobApi;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.JobInfoBean;
import com.zaltano.acc369common.model.bean.ResultJobInfo;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivity;
import com.zaltano.framework.util.DateUtils;

/**
 * The homework ("type" extra "h") or exam ("e") list of one class ("classBean" extra, else the
 * "teachingClassId" a message names), page by page from job.info.list. Each job is a row of view
 * type 1 holding its JobInfoBean, and a month header row (view type 0, the month text) comes before
 * the first job of each month.
 */
public abstract class CommonJobTypeActivity extends BaseBindingXRecyclerViewActivity<CommonJobTypeActivity.JobItem, ResultJobInfo> {
    protected String mJobType;
    protected TeachingClassBean classBean;
    /**
     * Month text of the last header added; it is shared between addData calls so headers are not
     * repeated where pages meet.
     */
    private String lastMonth;

    /**
     * One row of the list: a month header (viewType 0, data = month text) or a job (viewType 1,
     * data = JobInfoBean).
     */
    public static class JobItem {
        public int viewType;
        public Object data;

        public JobItem(int viewType, Object data) {
            this.viewType = viewType;
            this.data = data;
        }
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        mJobType = getIntent().getStringExtra("type");
        classBean = (TeachingClassBean) getIntent().getSerializableExtra("classBean");
        // Any type other than "e" is treated as homework, both for this empty tip and for the
        // title.
        mEmptyTip = "e".equals(mJobType) ? "还没发布过考试哦～" : "还没发布过作业哦～";
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.setBackButton(this);
        TitleBarUtil.setTitle(this, "e".equals(mJobType) ? "考试" : "作业");
    }

    @Override
    protected void setRefreshMode() {
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    protected void loadData() {
        // A class bean from the extras wins; without one, the id comes from the "teachingClassId"
        // extra.
        String classId = classBean == null ? getIntent().getStringExtra("teachingClassId") : classBean.teachingClassId;
        JobApi.getInstance().loadJobList(this, netHandler, UserSession.getInstance().getToken(), classId,
                null, mJobType, null, mPage, sPageSize);
    }

    /**
     * Appends the page's jobs under their month headers. mTotal counts the header rows shown as
     * well, so load-more compares it with the rows of mDataList.
     */
    @Override
    public void addData(ModelInfo info) {
        ResultJobInfo result = (ResultJobInfo) info;
        // An empty list means the first page is being added, so the remembered month is dropped
        // and the first job always gets a header.
        if (mDataList.isEmpty()) {
            lastMonth = null;
        }
        if (result.result != null && result.result.list != null) {
            for (JobInfoBean job : result.result.list) {
                String month = DateUtils.format(job.startTime, "yyyy年MM月");
                // Jobs are grouped only by consecutive month text, so the server's order decides
                // the groups; a month that appears again after another month gets a second header.
                if (!month.equals(lastMonth)) {
                    mDataList.add(new JobItem(0, month));
                    lastMonth = month;
                }
                mDataList.add(new JobItem(1, job));
            }
            // Headers are recounted over the whole list, not just this page. Example: the server
            // reports 10 jobs, and a first page of 3 jobs over two months gives 5 rows with 2
            // headers, so mTotal is 12.
            int headers = 0;
            for (JobItem item : mDataList) {
                if (item.viewType == 0) {
                    headers++;
                }
            }
            mTotal = result.result.total + headers;
        }
    }
}
