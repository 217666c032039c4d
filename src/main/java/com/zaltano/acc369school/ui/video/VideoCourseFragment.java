/*
 * Shows a course's videos as an expandable list of groups with video children, either from a list
 * handed over by VideoCourseActivity or fetched through VideoApi. initParams picks the source from
 * the isFromDownloaded argument, and loadData requests the network only when that flag is false.
 * videoListCallback feeds the response into addData, which fills dataList and storedFiles and
 * passes teacher resources to the activity. Clicking a child plays it locally or online, or opens
 * the download selection. The delete listener removes a video from its group and from
 * DownloadManager.
 */
package com.zaltano.acc369school.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import util.ToastUtil;

import session.UserSession;

import app.databinding.XRecyclerViewBinding;
import app.databinding.BaseViewBinding;

import download.DownloadManager;

import app.databinding2.VideoListChildNoCbBinding;

import com.zaltano.acc369common.data.network.VideoApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369common.model.bean.ResultPlayInfo;
import com.zaltano.acc369common.model.bean.ResultVideoInfoList;
import com.zaltano.acc369common.model.bean.VideoBean;
import com.zaltano.acc369common.open.umeng.UmengReporter;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewFragment;
import com.zaltano.acc369common.ui.base.BaseRAExpand;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAEVideo;
import com.zaltano.acc369school.ui.dialog.DateSelectorDialogs;
import com.zaltano.acc369school.ui.resource.DownloadCourseSelectActivity;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.view.customview.MySwipeLayout;
import com.zaltano.framework.view.customview.SwipeViewMask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCourseFragment extends BaseBindingXRecyclerViewFragment
        <ResultVideoInfoList, ResultVideoInfoList.VideoCourse, XRecyclerViewBinding> {
    private ResultVideoInfoList resultVideoInfo;
    private ClassResourceBean courseBean;
    private boolean isFromDownloaded;
    private static final String catalogTag = "CourseCatalogFragment";
    private String token;
    /**
     * key=id   value=StorageFileBean
     */
    private Map<String, StorageFileBean> storedFiles = new HashMap<>();

    @Override
    protected void initView(View view) {
        BaseViewBinding binding = getContentBinding();
        // swipeLayoutHelper is assigned here, ahead of super.initView, and createAdapter hands it
        // to RAEVideo.
        SwipeViewMask mask = (SwipeViewMask) LayoutInflater.from(activity).inflate(R.layout.view_swipe_mask, binding.container, false);
        binding.container.addView(mask);
        swipeLayoutHelper = new MySwipeLayout.MaskSwipeHandler(mask);
        super.initView(view);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<ResultVideoInfoList.VideoCourse> list) {
        // isFromDownloaded, the click and delete listeners and the swipe helper are all passed
        // through to RAEVideo; setDefaultExpanded makes groups start expanded.
        BaseRAExpand<ResultVideoInfoList.VideoCourse> adapter = new RAEVideo(activity, list,
                R.layout.adapter_video_list_parent,
                R.layout.adapter_video_list_child_no_cb,
                8, itemClickListener, isFromDownloaded, swipeLayoutHelper, itemDeleteListener);
        adapter.setDefaultExpanded(true);
        return adapter;
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        Bundle bundle = getArguments();
        // Read once and reused for both the video list and play-info requests.
        token = UserSession.getInstance().getToken();
        if (bundle != null) {
            isFromDownloaded = bundle.getBoolean("isFromDownloaded");
            // In downloaded mode, dataList is replaced by the activity's videoCourses, and
            // loadData then fetches nothing.
            if (isFromDownloaded) {
                List<ResultVideoInfoList.VideoCourse> videoCourses = ((VideoCourseActivity) activity).getVideoCourses();
                if (!CollectionUtil.isEmpty(videoCourses)) {
                    dataList.clear();
                    dataList.addAll(videoCourses);
                }
            }
            courseBean = (ClassResourceBean) bundle.getSerializable("course");
            // courseBean is set only when arguments exist; loadData and playVideo both read its
            // contentId.
            UmengReporter.reportCourseView(activity, courseBean.contentId);
        }

    }

    @Override
    protected void loadData() {
        // In downloaded mode, the list filled in initParams is shown as it is.
        if (!isFromDownloaded) {
            VideoApi.getInstance().requestVideoList(activity, videoListCallback, token, courseBean.contentId);
        }
    }

    @Override
    public void addData(ResultVideoInfoList item) {
        // Each non-null group with children registers them in storedFiles by id. The whole result
        // list, null or empty groups included, is then appended to dataList.
        if (!CollectionUtil.isEmpty(item.result.list)) {
            for (ResultVideoInfoList.VideoCourse videoCourse : item.result.list) {
                if (videoCourse == null || CollectionUtil.isEmpty(videoCourse.list)) {
                    continue;//方法内部遍历，不用break和return，以免影响外部遍历
                }
                for (StorageFileBean videoBean : videoCourse.list) {
                    storedFiles.put(videoBean.getId(), videoBean);
                }
            }
            dataList.addAll(item.result.list);
        }
        // Non-empty teacher resources are stored on VideoCourseActivity, which the cast requires
        // as host, and announced with a broadcast carrying no extras.
        if (item.result.teacherResource != null && item.result.teacherResource.size() > 0) {
            ((VideoCourseActivity) activity).setTeacherResources(item.result.teacherResource);//将老师资源传递给老师资源页面
            Intent intent = new Intent("com.zaltano.school.teacher_resource_get");
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws each time the fragment resumes; the null check covers a resume before the
        // adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //region ==============Data===============
    protected ResponseCallback<ResultVideoInfoList> videoListCallback = new ResponseCallback<ResultVideoInfoList>() {
        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onSuccess(int status, ResultVideoInfoList response) {
            showContentView();
            // Kept for startDownloadSelect; in downloaded mode this callback never runs, so the
            // field stays null.
            resultVideoInfo = response;
            // On refresh the old groups are cleared first, so the response replaces the list
            // rather than extending it; refreshData then rebuilds the expandable adapter either
            // way.
            if (isRefresh) {
                dataList.clear();
                addData(response);
            } else {
                addData(response);
            }
            ((BaseRAExpand) adapter).refreshData();
        }

        @Override
        public void onError(int status, ErrorInfo error) {
            closeLoadingView();
            error.processErrorCode(activity);
        }

        @Override
        public void onBadLine() {
            super.onBadLine();
            showErrorView();
        }
    };

    ResponseCallback<ResultPlayInfo> playInfoCallback = new ResponseCallback<ResultPlayInfo>() {
        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onSuccess(int status, ResultPlayInfo response) {
            try {
                // A missing result, play set or URL becomes an exception, so it ends in the same
                // error toast as any failure in playOnline; finally closes the loading view in
                // every case.
                if (response.result == null
                        || response.result.playSet == null
                        || TextUtils.isEmpty(response.result.getPlayUrl())) {
                    throw new NullPointerException("url is empty");
                }
                DateSelectorDialogs.playOnline(activity, response.result.videoName, response.result.getPlayUrl(), response.result.playSet, false, "");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(activity, "播放错误");
            } finally {
                closeLoadingView();
            }
        }

        @Override
        public void onError(int status, ErrorInfo error) {
            error.processErrorCode(activity);
            closeLoadingView();
        }
    };
    //endregion

    //region ===============Events================

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_item:
                    // Both cases cast the clicked view's tag to the child binding, so RAEVideo
                    // must tag these views with it.
                    VideoListChildNoCbBinding videoListBinding = (VideoListChildNoCbBinding) view.getTag();
                    VideoBean video = videoListBinding.getVideo();
                    playVideo(video);
                    break;
                case R.id.iv_download:
                    VideoListChildNoCbBinding videoListItemBinding = (VideoListChildNoCbBinding) view.getTag();
                    VideoBean videoItem = videoListItemBinding.getVideo();
                    // Any non-zero download state only shows a toast; state 0 opens the download
                    // selection screen.
                    if (videoItem.getDownloadState() != 0) {
                        ToastUtil.show(activity, "已加入下载管理");
                    } else {
                        startDownloadSelect(videoItem);
                    }
                    break;
            }
        }
    };


    View.OnClickListener itemDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Here the tag holds the VideoBean itself, not a binding.
            VideoBean video = (VideoBean) view.getTag();
            ResultVideoInfoList.VideoCourse courseTarget = null;
            // Finds the first group whose children contain the video (indexOf, so by equals),
            // removes it there and deletes it through DownloadManager. A video found in no group
            // is neither removed nor deleted.
            for (ResultVideoInfoList.VideoCourse course : dataList) {
                if (!CollectionUtil.isEmpty(course.list) && course.list.indexOf(video) >= 0) {
                    courseTarget = course;
                    courseTarget.list.remove(video);
                    DownloadManager.getInstance().deleteVideo(video);
                    break;
                }
            }
            // A group left empty is dropped, and once no groups remain the activity result is set
            // to 100.
            if (courseTarget != null && CollectionUtil.isEmpty(courseTarget.list)) {
                dataList.remove(courseTarget);
            }
            if (CollectionUtil.isEmpty(dataList)) {
                activity.setResult(100);
            }
            ((BaseRAExpand) adapter).refreshData();
        }
    };


    private MySwipeLayout.SwipeHandler swipeLayoutHelper;


    private void startDownloadSelect(VideoBean videoBean) {
        Intent intent = new Intent(activity, DownloadCourseSelectActivity.class);
        // The selection screen receives the chosen video id, the response kept in onSuccess, and
        // the course.
        intent.putExtra("selectedVideoId", videoBean.videoId);
        intent.putExtra("videoCourses", resultVideoInfo);
        intent.putExtra("course", courseBean);
        startActivity(intent);
    }



    private void playVideo(VideoBean bean) {
        // Only state 3 with a non-empty path plays the local file; every other case requests play
        // info and plays online through playInfoCallback.
        if (bean.getDownloadState() == 3 && !TextUtils.isEmpty(bean.getPath())) {
            DateSelectorDialogs.playLocal(activity, bean.getName(), bean.getPath(), null, "");
        } else {
            VideoApi.getInstance().requestPlayInfo(activity, playInfoCallback, token, bean.videoId, courseBean.contentId);
        }
    }
    //endregion

}
