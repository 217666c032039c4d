/*
 * Lets the user tick videos of one video course and queue them for download. initParams takes from
 * the intent the course, an optional preselected video id and an optional list of videos already
 * fetched. loadData either uses that list or asks VideoApi for it, and both paths go through
 * setVideoCourses, which merges each video's local download record and applies the preselection.
 * The groups are shared with DownloadVideoFragment through getCourseAdapter, and every change to a
 * tick ends in refreshState, which updates the counts and rows. Committing checks the network and
 * asks for each video's play info; enqueueDownload then hands each video that has a play url to
 * DownloadManager.
 */
package com.zaltano.acc369school.ui.resource;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import app.databinding2.DownloadSelectBinding;

import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.VideoApi;
import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369common.model.bean.ResultPlayInfo;
import com.zaltano.acc369common.model.bean.ResultVideoInfoList;
import com.zaltano.acc369common.model.bean.VideoBean;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369common.ui.dialog.DialogUtil;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAEDownloadCourseSelector;
import com.zaltano.acc369school.ui.video.DownloadVideoFragment;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import download.DownloadManager;
import session.UserSession;
import titlebar.TitleBarUtil;
import util.ToastUtil;

/**
 * 选择视频课程中要下载的视频：勾选（或全选）后开始下载，已下载和下载中的不能再选
 * extras: "course" 视频课程（ClassResourceBean），"videoCourses" 已取得的视频列表（可无），"selectedVideoId" 预先勾选的视频
 */
public class DownloadCourseSelectActivity extends YsDataBindingActivity<DownloadSelectBinding> {

    private ClassResourceBean mCourseBean;
    private String mSelectedVideoId;
    private String mToken;
    /**
     * The adapter is built on this same list object, so the list is only ever cleared and refilled
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    private final List<ResultVideoInfoList.VideoCourse> mVideoCourses = new ArrayList<>();
    /**
     * Created lazily by getCourseAdapter, so it stays null until the fragment asks for it, which
     * is why refreshState checks it first.
     */
    private RAEDownloadCourseSelector mCourseAdapter;
    private DownloadVideoFragment mVideoFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_download_select;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // The token is read once here and reused for the list request and for every play info
        // request.
        mToken = UserSession.getInstance().getToken();
        mCourseBean = (ClassResourceBean) getIntent().getSerializableExtra("course");
        mSelectedVideoId = getIntent().getStringExtra("selectedVideoId");
        // When the caller already has the list it arrives here, and loadData then sends no
        // request.
        ResultVideoInfoList videoInfo = (ResultVideoInfoList) getIntent().getSerializableExtra("videoCourses");
        if (videoInfo != null && videoInfo.result != null && videoInfo.result.list != null) {
            setVideoCourses(videoInfo.result.list);
        }
    }

    /**
     * 视频课程列表的适配器，DownloadVideoFragment 使用
     */
    public RAEDownloadCourseSelector getCourseAdapter() {
        // Built once and returned on every later call, so the fragment and this activity work on
        // one adapter over mVideoCourses; ticks changed here show in the fragment's rows after
        // notifyDataSetChanged.
        if (mCourseAdapter == null) {
            mCourseAdapter = new RAEDownloadCourseSelector(this, mVideoCourses, R.layout.adapter_video_list_parent,
                    R.layout.adapter_video_list_child, 8);
        }
        return mCourseAdapter;
    }

    @Override
    protected void initView() {
        TitleBarUtil.initTopBar(this);
        TitleBarUtil.setTitle(this, "选择下载");
        DownloadSelectBinding binding = getContentViewBinding();
        // A missing course leaves the title empty instead of failing.
        binding.titleView.setText(mCourseBean == null ? "" : mCourseBean.getName());
        binding.downloadCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select all touches only videos with no download record, so downloaded or queued
                // videos never become ticked; e.g. with 5 videos of which 2 are downloaded,
                // ticking the box ticks 3.
                for (VideoBean video : getVideos()) {
                    if (video.getDownloadState() == StorageFileBean.STATE_NONE) {
                        video.setChecked(isChecked);
                    }
                }
                refreshState();
            }
        });
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row toggles the checkbox, which runs the listener above, so both
                // ways of selecting behave the same.
                getContentViewBinding().downloadCheckBox.toggle();
            }
        });
        binding.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // After the activity is recreated, the fragment manager already holds the fragment in the
        // container; reusing it avoids adding a second one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof DownloadVideoFragment) {
            mVideoFragment = (DownloadVideoFragment) fragment;
        } else {
            mVideoFragment = new DownloadVideoFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mVideoFragment).commit();
        }
    }

    @Override
    protected void loadData() {
        // With a list from the intent, or with no course to ask about, nothing is requested; with
        // no course the content view shows zero videos.
        if (!mVideoCourses.isEmpty() || mCourseBean == null) {
            refreshState();
            showContentView();
            return;
        }
        // The response goes to videoListCallback, which fills mVideoCourses and chooses between
        // the empty view and the content view.
        VideoApi.getInstance().requestVideoList(this, videoListCallback, mToken, mCourseBean.contentId);
    }

    private void setVideoCourses(List<ResultVideoInfoList.VideoCourse> courses) {
        // Clearing first makes a second call replace the groups instead of appending to them.
        mVideoCourses.clear();
        for (ResultVideoInfoList.VideoCourse course : courses) {
            // Null groups and groups without videos are dropped, so every kept group has at least
            // one video to show.
            if (course == null || CollectionUtil.isEmpty(course.list)) {
                continue;
            }
            mVideoCourses.add(course);
            for (VideoBean video : course.list) {
                // The local download state is merged before the preselect check, so a preselected
                // video that is already downloaded or downloading stays unticked.
                DownloadResourceHelper.initStorageFile(video);
                if (video.getDownloadState() == StorageFileBean.STATE_NONE && video.videoId != null
                        && video.videoId.equals(mSelectedVideoId)) {
                    video.setChecked(true);
                }
            }
        }
    }

    private ResponseCallback<ResultVideoInfoList> videoListCallback = new ResponseCallback<ResultVideoInfoList>() {
        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onSuccess(int requestCode, ResultVideoInfoList info) {
            closeLoadingView();
            // A response without a list leaves mVideoCourses as it was. That is empty, because
            // loadData only requests while the list is empty, so the empty view is shown.
            if (info.result != null && info.result.list != null) {
                setVideoCourses(info.result.list);
            }
            if (mVideoCourses.isEmpty()) {
                showEmptyView();
            } else {
                showContentView();
            }
            getCourseAdapter().notifyDataSetChanged();
            refreshState();
        }

        @Override
        public void onError(int requestCode, ErrorInfo errorInfo) {
            closeLoadingView();
            // ErrorInfo processes its code with this activity before the error view replaces the
            // loading view.
            errorInfo.processErrorCode(mActivity);
            showErrorView();
        }
    };

    private List<VideoBean> getVideos() {
        // Returns a fresh flat list on each call, so adding to it or removing from it does not
        // touch the groups. The VideoBean objects are the same ones the adapter shows, so
        // setChecked on them shows in the rows.
        List<VideoBean> videos = new ArrayList<>();
        for (ResultVideoInfoList.VideoCourse course : mVideoCourses) {
            if (course.list != null) {
                videos.addAll(course.list);
            }
        }
        return videos;
    }

    private List<VideoBean> getCheckedVideos() {
        List<VideoBean> checked = new ArrayList<>();
        for (VideoBean video : getVideos()) {
            // A tick counts only while the video has no download record, so a video that started
            // downloading after it was ticked is left out of the counts and of commit.
            if (video.isChecked() && video.getDownloadState() == StorageFileBean.STATE_NONE) {
                checked.add(video);
            }
        }
        return checked;
    }

    private void refreshState() {
        List<VideoBean> videos = getVideos();
        // E.g. groups of 3 and 4 videos with 2 ticked give "共7个视频" and "已选2个".
        getContentViewBinding().descView.setText(String.format("共%d个视频", videos.size()));
        getContentViewBinding().stateView.setText(String.format("已选%d个", getCheckedVideos().size()));
        if (mCourseAdapter != null) {
            mCourseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 开始下载：无网络时提示，非 WiFi 时先确认
     */
    private void commit() {
        // The list is taken once here and captured by the dialog callback, so ticks changed while
        // the dialog is open do not change what gets downloaded.
        final List<VideoBean> checked = getCheckedVideos();
        if (checked.isEmpty()) {
            ToastUtil.showToast(mActivity, "请选择要下载的视频");
            return;
        }
        // Without any network only a toast is shown, and the ticks stay as they are.
        if (!NetworkUtils.isNetworkConnected(mActivity)) {
            ToastUtil.showToast(mActivity, R.string.network_error);
        } else if (!NetworkUtils.isWifiConnected(mActivity)) {
            // NetworkUtils counts Ethernet as WiFi, so only a mobile connection brings up this
            // confirmation; the right button downloads and the left one only closes the dialog.
            DialogUtil.show(mActivity, R.string.no_wifi_to_download, R.string.cancel, R.string.confirm, new BaseDialogCallbacks.DialogClickListener() {
                @Override
                public void clickLeft(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void clickRight(Dialog dialog) {
                    dialog.dismiss();
                    download(checked);
                }
            }, "DownloadCourseSelectActivity");
        } else {
            download(checked);
        }
    }

    private void download(List<VideoBean> videos) {
        for (final VideoBean video : videos) {
            // Unticking before the request means refreshState below no longer counts the video,
            // and a second commit cannot send it again, whatever the request returns.
            video.setChecked(false);
            // One play info request is sent per video, with the video id and the course contentId
            // (null when there is no course); responses come back independently, and each one
            // enqueues only its own video.
            VideoApi.getInstance().requestPlayInfo(this, new ResponseCallback<ResultPlayInfo>() {
                @Override
                public void onGetting() {
                }

                @Override
                public void onSuccess(int requestCode, ResultPlayInfo info) {
                    enqueueDownload(video, info);
                }

                @Override
                public void onError(int requestCode, ErrorInfo errorInfo) {
                    // A failed request only reports the error; the video stays unticked and is not
                    // queued.
                    errorInfo.processErrorCode(mActivity);
                }
            }, mToken, video.videoId, mCourseBean == null ? null : mCourseBean.contentId);
        }
        // The toast and the refresh run right after the requests are sent, before any of them has
        // answered.
        ToastUtil.showToast(mActivity, R.string.enqueue_success);
        refreshState();
    }

    private void enqueueDownload(VideoBean video, ResultPlayInfo info) {
        // A missing response or an empty play url skips only this video, with a toast; the other
        // videos still go ahead.
        if (info == null || info.result == null || TextUtils.isEmpty(info.result.getPlayUrl())) {
            ToastUtil.showToast(mActivity, R.string.url_not_found);
            return;
        }
        video.setUrl(info.result.getPlayUrl());
        // "v" is one of the content types that DownloadResourceHelper.getIconRes shows with the
        // video icon.
        video.setContentType("v");
        video.setFileName(video.getName());
        // The video folder is created before enqueueing, so the download has a folder to write
        // into.
        String savePath = DownloadResourceHelper.getVideoDir();
        video.setDirPath(savePath);
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        DownloadManager.getInstance().enqueue(video, null);
        // Counts and rows are refreshed after every enqueued video, since each response arrives
        // separately.
        refreshState();
    }
}
