/*
 * Expandable video list whose child rows play a video on tap and can optionally be swiped to
 * reveal a delete action. All listeners come from the caller and are shared by every row. The row
 * root and icon are tagged with the binding, while the delete text is tagged with the VideoBean
 * itself, so handlers must cast the tag according to which view was clicked. Whether delete is
 * offered is fixed for the adapter's lifetime.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import app.databinding2.VideoListChildNoCbBinding;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.bean.ResultVideoInfoList;
import com.zaltano.acc369common.model.bean.VideoBean;
import com.zaltano.acc369common.ui.base.BaseRAExpand;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.resource.DownloadResourceHelper;
import com.zaltano.framework.util.DrawableUtils;
import com.zaltano.framework.view.customview.MySwipeLayout;

import java.util.List;

/**
 *
 *
 * @interfaceDesc 视频列表 样式 只有删除按钮
 *
 */

public class RAEVideo extends BaseRAExpand<ResultVideoInfoList.VideoCourse> {
    private View.OnClickListener clickListener;
    private MySwipeLayout.SwipeListener swipeListener;
    private View.OnClickListener deleteClickListener;
    /**
     * Set only in the constructor, so every child row takes the same branch below and a recycled
     * row never carries settings from the other branch.
     */
    private boolean showDelete;
    public RAEVideo(@NonNull Context context, @NonNull List<ResultVideoInfoList.VideoCourse> videoCourseList, @LayoutRes int HId, @LayoutRes int CId,  int BrId,View.OnClickListener clickHandler,boolean showDelete, MySwipeLayout.SwipeListener swipeListener,View.OnClickListener deleteClickListener) {

        super(context, videoCourseList, HId, CId, BrId);
        this.clickListener = clickHandler;
        this.showDelete = showDelete;
        this.swipeListener =swipeListener;
        this.deleteClickListener = deleteClickListener;
    }



    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewDataBinding binding = holder.getBinding();
        if (binding instanceof VideoListChildNoCbBinding) {
            VideoListChildNoCbBinding videoListChildNoCbBinding = (VideoListChildNoCbBinding)binding;
            VideoBean video = videoListChildNoCbBinding.getVideo();
            // Refreshes the video's local storage state before the row is wired up, the same way
            // the download selector adapter does.
            DownloadResourceHelper.initStorageFile((StorageFileBean) video);
            videoListChildNoCbBinding.setClickListener(clickListener);
            videoListChildNoCbBinding.root.setTag(videoListChildNoCbBinding);
            videoListChildNoCbBinding.icon.setTag(videoListChildNoCbBinding);
            // The play icon is set again on every bind, whatever the row showed before.
            videoListChildNoCbBinding.tagIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.icon_play_video));
            videoListChildNoCbBinding.swipeLayout.setSwipeListener(swipeListener);
            // With delete on, the icon is hidden but keeps its space, and the delete text is
            // tagged with this row's video so its listener knows which one to remove.
            if (showDelete) {
                videoListChildNoCbBinding.icon.setVisibility(View.INVISIBLE);
                videoListChildNoCbBinding.deleteText.setOnClickListener(deleteClickListener);
                videoListChildNoCbBinding.deleteText.setTag(video);
            } else {
                //隐藏删除 并且禁用侧滑
                videoListChildNoCbBinding.deleteText.setVisibility(View.GONE);
                // The swipe listener is still attached above, but with swiping turned off the row
                // stays closed.
                videoListChildNoCbBinding.swipeLayout.setSwipeEnabled(false);
            }
        }
    }


}
