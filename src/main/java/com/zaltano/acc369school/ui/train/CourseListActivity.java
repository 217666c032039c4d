/*
 * Shows a paged list of practical-video courses for the account and opens CourseDetailActivity for
 * the tapped course. loadPage requests one page at a time by page index and size, filtered by a
 * fixed tag. appendItems adds the returned courses to the given list, and getTotalCount reports
 * the total from the response. listCallback shows a loading dialog during a request, hides it on
 * success or error, and falls back to a network error on a bad line.
 */
package com.zaltano.acc369school.ui.train;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import util.LoadingDialogUtil;

import com.zaltano.acc369common.data.network.CourseApi;
import com.zaltano.acc369common.data.network.HttpResponseListener;

import callback.PageCallback;

import titlebar.TitleBarUtil;

import com.zaltano.framework.util.NetworkUtils;

import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.CourseInfoBean;
import com.zaltano.acc369common.model.bean.ResultCourseInfoList;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.CourseListAdapter;
import com.zaltano.acc369school.ui.base.BaseListViewActivity;

import java.util.List;

public class CourseListActivity extends BaseListViewActivity<CourseInfoBean,ResultCourseInfoList> {

    /**
     * Sent as the tag argument of every course-list request.
     */
    private static final String PRACTICAL_VIDEO_TAG = "school_tag_practical_video";

    HttpResponseListener<ResultCourseInfoList> listCallback = new HttpResponseListener(loadCallback) {
        @Override
        public void onSuccess(int action, ModelInfo result) {
            // The cast requires getCourseList to deliver a ResultCourseInfoList; handleResult only
            // hides the loading dialog.
            handleResult(action, (ResultCourseInfoList) result);
        }

        @Override
        public void onGetting() {
            LoadingDialogUtil.show(CourseListActivity.this, R.string.loading);
        }

        @Override
        public void onError(int action, ErrorInfo errorInfo) {
            LoadingDialogUtil.hide();
            errorInfo.processErrorCode(CourseListActivity.this);
        }

        @Override
        public void onBadLine() {
            super.onBadLine();
            showNetworkError();
        }

        public void handleResult(int action, ResultCourseInfoList dataObject) {
            LoadingDialogUtil.hide();
        }
    };

    @Override
    protected void setupTopBar() {
        TitleBarUtil.setBackButton(this);
        TitleBarUtil.setTitle(this,"视频");
    }

    @Override
    protected void initData() {
        super.initData();
        // Text kept in the base class's emptyHint field for the case of no courses.
        emptyHint = "还没相关内容噢~";
    }

    @Override
    protected void loadFirstPage() {
        // Unlike CourseDetailActivity, this runs the base loadFirstPage before requestFirstPage.
        super.loadFirstPage();
        requestFirstPage();
    }

    @Override
    public BaseAdapter createAdapter(List<CourseInfoBean> dataList) {
        return new CourseListAdapter(this,dataList);
    }

    @Override
    public int getTotalCount(ResultCourseInfoList dataObject) {
        // The total reported by the server is used, not the number of items held; with a total of
        // 42 and 20 loaded, it still returns 42.
        return dataObject.result.total;
    }

    @Override
    public void appendItems(List<CourseInfoBean> data, ResultCourseInfoList dataObject) {
        // A null list in the response adds nothing; otherwise each page's courses go after the
        // earlier pages.
        if(dataObject.result.list != null) {
            data.addAll(dataObject.result.list);
        }
    }

    @Override
    public void loadPage(int pageIndex, int pageSize, PageCallback<ResultCourseInfoList> callback) {
        if(NetworkUtils.isNetworkAvailable(this)) {
            // When offline, nothing is requested and the network error is shown. The callback
            // argument is not used, and the reply goes to listCallback.
            CourseApi.getInstance().getCourseList(this, listCallback, pageIndex, pageSize, accountName, PRACTICAL_VIDEO_TAG,false);
        }else {
            showNetworkError();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // As in CourseDetailActivity, the row's Integer tag, not position, indexes dataList.
        Integer selectedIndex = (Integer) view.getTag();
        CourseInfoBean currentSelectedCourse = dataList.get(selectedIndex);
        Intent intent = new Intent(this,CourseDetailActivity.class);
        intent.putExtra("title",currentSelectedCourse.courseName);
        // CourseDetailActivity reads "courseId" back in initData and uses it for its video request
        // and the course-view record.
        intent.putExtra("courseId",currentSelectedCourse.courseId);
        startActivity(intent);
    }
}
