/*
 * Lists the videos of one course, identified by the "courseId" intent extra, and plays a tapped
 * video through a reused DialogVideo. It fills in the base list activity's hooks. loadPage sends
 * the request, appendItems flattens the response's per-section video lists into the given list,
 * and getTotalCount reports the row count. Network events reach listCallback, which shows a
 * loading dialog while the request runs and hides it on success or error. Only pull-down refresh
 * is enabled, and opening the screen records a course view through UmengHelper.
 */
package com.zaltano.acc369school.ui.train;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import util.LoadingDialogUtil;

import com.zaltano.acc369common.data.network.CourseApi;
import com.zaltano.acc369common.data.network.HttpResponseListener;

import callback.PageCallback;

import titlebar.TitleBarUtil;

import com.zaltano.framework.util.NetworkUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultVideoInfoList;
import com.zaltano.acc369common.model.bean.VideoBean;
import com.zaltano.acc369common.open.umeng.UmengHelper;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.CourseVideoAdapter;
import com.zaltano.acc369school.ui.base.BaseListViewActivity;
import com.zaltano.acc369school.ui.dialog.DialogVideo;

import java.util.List;

public class CourseDetailActivity extends BaseListViewActivity<VideoBean,ResultVideoInfoList> {
    private final static String TAG3 = "CourseDetailActivity";
    protected String courseId;
    private DialogVideo videoDialog;

    /**
     * Built around the inherited loadCallback, which is passed to the HttpResponseListener
     * constructor. The overrides here only manage the loading dialog and error display.
     */
    HttpResponseListener<ResultVideoInfoList> listCallback = new HttpResponseListener(loadCallback) {
        @Override
        public void onSuccess(int action, ModelInfo result) {
            // The result is cast to ResultVideoInfoList, so the request made in loadPage must
            // deliver that type. handleResult only hides the dialog.
            handleResult(action, (ResultVideoInfoList) result);
        }

        @Override
        public void onGetting() {
            LoadingDialogUtil.show(CourseDetailActivity.this, R.string.loading);
        }

        @Override
        public void onError(int action, ErrorInfo errorInfo) {
            LoadingDialogUtil.hide();
            // The dialog is hidden before processErrorCode so it does not stay up after a failed
            // request.
            errorInfo.processErrorCode(CourseDetailActivity.this);
        }

        @Override
        public void onBadLine() {
            super.onBadLine();
            // super.onBadLine runs first, then this screen shows its own network error.
            showNetworkError();
        }

        public void handleResult(int action, ResultVideoInfoList dataObject) {
            LoadingDialogUtil.hide();
        }
    };
    @Override
    protected void initData() {
        super.initData();
        // CourseListActivity.onItemClick sets this extra. If it is absent, the value is null and
        // is passed as-is to the analytics call and the video request.
        courseId = getIntent().getStringExtra("courseId");
        // One dialog instance is created here and reused for every tapped video.
        videoDialog = new DialogVideo();
        UmengHelper.recordCourseView(this, courseId);
    }

    @Override
    protected void configureRefreshMode() {
        // PULL_FROM_START allows only pull-down refresh, so no pull-up gesture for more items is
        // offered.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void setupTopBar() {
        TitleBarUtil.setTitle(this, title);
        TitleBarUtil.setBackButton(this);
    }

    @Override
    protected void loadFirstPage() {
        requestFirstPage();
    }

    @Override
    public BaseAdapter createAdapter(List<VideoBean> dataList) {
        CourseVideoAdapter adapter = new CourseVideoAdapter(this,dataList);
        return adapter;
    }

    @Override
    public int getTotalCount(ResultVideoInfoList dataObject) {
        // The count is the number of videos already held, not a server total; with 5 videos loaded
        // it reports 5.
        return dataList.size();
    }

    @Override
    public void appendItems(List<VideoBean> videos, ResultVideoInfoList dataObject) {
        if(dataObject.result.list != null) {
            // Each VideoCourse holds its own video list, and sections that are null or have a null
            // list are skipped. For example, sections holding 3 videos, null, and 2 videos append
            // 5 videos in that order.
            for(ResultVideoInfoList.VideoCourse course : dataObject.result.list) {
                if(course==null || course.list == null) {
                    continue;
                }
                videos.addAll(course.list);
            }
        }
    }

    @Override
    public void loadPage(int pageIndex, int pageSize, PageCallback<ResultVideoInfoList> callback) {
        if(NetworkUtils.isNetworkAvailable(this)) {
            // pageIndex, pageSize and callback are not sent. The request carries the inherited
            // accountName, courseId and false, and its reply goes to listCallback.
            CourseApi.getInstance().getCourseVideos(this, listCallback, accountName, courseId,false);
        }else {
            showNetworkError();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The data index comes from the row's Integer tag, not from position, so the adapter must
        // tag each row with its index into dataList.
        Integer selectedIndex = (Integer) view.getTag();
        VideoBean currentSelectedVideo = dataList.get(selectedIndex);
        videoDialog.setVideoInfo(courseId,currentSelectedVideo.videoId,currentSelectedVideo.videoName).show(getFragmentManager(), TAG3);
    }
}
