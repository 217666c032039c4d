/*
 * Lists video courses inside DownloadCourseSelectActivity, reusing that activity's adapter instead
 * of building one, so loading data here only means asking the shared adapter to redraw.
 */
package com.zaltano.acc369school.ui.video;

import android.support.v7.widget.RecyclerView;

import app.databinding.XRecyclerViewBinding;

import com.zaltano.acc369common.model.bean.ResultVideoInfoList;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewFragment;
import com.zaltano.acc369school.ui.resource.DownloadCourseSelectActivity;

import java.util.List;

public class DownloadVideoFragment extends BaseBindingXRecyclerViewFragment<ResultVideoInfoList, ResultVideoInfoList.VideoCourse, XRecyclerViewBinding> {

    /**
     * 列表适配器由所在的DownloadCourseSelectActivity提供
     */
    @Override
    protected RecyclerView.Adapter createAdapter(List<ResultVideoInfoList.VideoCourse> list) {
        return ((DownloadCourseSelectActivity) activity).getCourseAdapter();
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Both gestures are off because loadData never fetches anything; it only redraws what the
     * activity's adapter already holds.
     */
    @Override
    protected void initRecyclerView() {
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void addData(ResultVideoInfoList item) {

    }

    @Override
    protected void loadData() {
        adapter.notifyDataSetChanged();
    }

    public void onVideoCoursesLoaded(List<ResultVideoInfoList.VideoCourse> videoCourses) {

    }
}
