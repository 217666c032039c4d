/*
 * Expandable video-course list for choosing downloads, where tapping a video row toggles its
 * checked mark only if the video is not yet downloaded. Child rows are recognised by their binding
 * type, and header rows get only the base binding. Each child bind refreshes the video's storage
 * state and tags the row root with its binding, which the shared click listener later reads to
 * find the current video.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import app.databinding2.VideoListChildBinding;

import util.ToastUtil;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.bean.ResultVideoInfoList;
import com.zaltano.acc369common.model.bean.VideoBean;
import com.zaltano.acc369common.ui.base.BaseRAExpand;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.resource.DownloadResourceHelper;

import java.util.List;

/**
 *
 *
 * @interfaceDesc 下载课程 样式 加了条checkbox
 *
 */

public class RAEDownloadCourseSelector extends BaseRAExpand<ResultVideoInfoList.VideoCourse> {
    public RAEDownloadCourseSelector(@NonNull Context context, @NonNull List<ResultVideoInfoList.VideoCourse> videoCourseList, @LayoutRes int HId, @LayoutRes int CId, int BrId) {
        super(context, videoCourseList, HId, CId, BrId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewDataBinding binding = holder.getBinding();
        // Headers use a different binding class, so only video child rows get the tag and the
        // listener.
        if (binding instanceof VideoListChildBinding) {
            ((VideoListChildBinding)binding).root.setTag(binding);
            ((VideoListChildBinding)binding).root.setOnClickListener(itemClickListener);
            // The video is treated as a StorageFileBean so its download state is refreshed before
            // the user can tap the row.
            DownloadResourceHelper.initStorageFile((StorageFileBean) ((VideoListChildBinding)binding).getVideo());
        }
    }

    /**
     * 视频 点击事件
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VideoListChildBinding binding = (VideoListChildBinding)v.getTag();
            VideoBean video = binding.getVideo();
            // State 0 toggles the checkbox, states 1 and 3 only show a toast, and any other state
            // does nothing.
            switch (video.getDownloadState()) {
                case 0:
                    //未下载，可编辑
                    video.setChecked(!video.isChecked());
                    break;
                case 1:
                    //下载中......
                    ToastUtil.showToast(mContext, R.string.file_downloading);
                    break;
                case 3:
                    //已下载
                    ToastUtil.showToast(mContext, R.string.file_already_download);
                    break;
            }
        }
    };
}
