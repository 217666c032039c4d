/*
 * Shows the recorded videos whose ids arrive in the "videoIdList" extra and plays the one tapped.
 * loadData fetches details for those ids through videoListCallback, which replaces the list. A
 * click stores the video's name and requests its play info, and playInfoCallback then opens a
 * video dialog with the returned URL. Both callbacks show a loading dialog while waiting and close
 * it on success or error.
 */
package com.zaltano.acc369school.ui.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import util.LoadingDialogUtil;
import util.ToastUtil;

import session.UserSession;

import app.databinding2.CommonRecyclerviewBinding;

import titlebar.TitleBarUtil;

import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.VideoApi;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultVideoListByVideoIds;
import com.zaltano.acc369common.model.bean.ResultPlayInfo;
import com.zaltano.acc369common.model.bean.VideoBean;
import com.zaltano.acc369common.ui.base.BaseBindingRecyclerViewActivity;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.dialog.DateSelectorDialogs;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import java.util.List;

public class LiveVideoListActivity extends BaseBindingRecyclerViewActivity<VideoBean, CommonRecyclerviewBinding> {

    private static final String TAG = "LiveVideoListActivity";

    /**
     * Null when the extra is missing; loadData treats null and empty the same and shows the empty
     * view.
     */
    protected List<String> videoIds;
    /**
     * Set on each click and read by playInfoCallback, so it must be stored before the play-info
     * request is sent.
     */
    private String videoName = "";

    @Override
    protected void initParams(Bundle data) {
        super.initParams(data);
        videoIds = getIntent().getStringArrayListExtra("videoIdList");
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return getContentViewBinding().recyclerView;
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List<VideoBean> list) {
        return new BaseRecyclerAdapter(mActivity, list, R.layout.adapter_live_video_list_item, 98);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        // Here the position is used directly as the mDataList index, with no offset.
        videoName = mDataList.get(position).videoName;
        VideoApi.getInstance().getPlayInfo(mActivity, playInfoCallback, UserSession.getInstance().getUserId(), mDataList.get(position).videoId);
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarUtil.init(mActivity);
        TitleBarUtil.setTitle(mActivity, R.string.video_record);
    }

    @Override
    protected void loadData() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            // Checked only after the network test, so with no ids and no network the error view is
            // shown.
            if (CollectionUtil.isEmpty(videoIds)) {
                showEmptyView();
            } else {
                VideoApi.getInstance().getVideoListByIds(mActivity, videoListCallback, UserSession.getInstance().getUserId(), videoIds);
            }
        } else {
            showErrorView();
        }
    }

    @SuppressLint("HandlerLeak")
    ResponseCallback<ResultPlayInfo> playInfoCallback = new ResponseCallback<ResultPlayInfo>() {
        @Override
        public void onSuccess(int requstCode, ResultPlayInfo obj) {
            closeLoadingView();
            // Both a videoId and a play URL are required, otherwise a failure toast appears.
            // obj.result must be non-null.
            if (!TextUtils.isEmpty(obj.result.videoId) && !TextUtils.isEmpty(obj.result.getPlayUrl())) {
                // An empty name from the list falls back to a fixed default title.
                if (TextUtils.isEmpty(videoName)) {
                    videoName = "视频";
                }
                String videoUrl = obj.result.getPlayUrl();
                // The dialog also receives the playSet from the response and this activity's TAG.
                DateSelectorDialogs.showVideo(mActivity, videoName, videoUrl, obj.result.playSet, TAG);

            } else {
                ToastUtil.show(mActivity, "获取视频信息失败!");
            }
        }

        @Override
        public void onGetting() {
            LoadingDialogUtil.show(mActivity, R.string.loading);
        }

        @Override
        public void onError(int requstCode, ErrorInfo error) {
            closeLoadingView();
            error.processErrorCode(mActivity);
        }
    };
    ResponseCallback<ResultVideoListByVideoIds> videoListCallback = new ResponseCallback<ResultVideoListByVideoIds>() {
        @Override
        public void onSuccess(int requstCode, ResultVideoListByVideoIds obj) {
            closeLoadingView();
            // Clears first, so a response with a null list leaves the screen empty rather than
            // showing the previous videos.
            mDataList.clear();
            if (obj.result.list != null) {
                mDataList.addAll(obj.result.list);
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onGetting() {
            LoadingDialogUtil.show(mActivity, R.string.loading);
        }

        @Override
        public void onError(int requstCode, ErrorInfo error) {
            // On failure the old list stays, and processErrorCode handles the error.
            closeLoadingView();
            error.processErrorCode(mActivity);
        }
    };
}
