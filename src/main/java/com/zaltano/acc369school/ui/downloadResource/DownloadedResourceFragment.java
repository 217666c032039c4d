/*
 * Lists downloaded items of one kind, video or file, taken from DownloadManager's downloaded list
 * and split by isVideo. refresh rebuilds the list shared with the adapter and toggles an empty
 * hint. It runs when the view is made, after a delete, and on every download state broadcast; the
 * receiver is registered in onCreate and removed in onDestroy. A tap plays a video in DialogVideo
 * and opens any other file through PreviewFileHelper.
 */
package com.zaltano.acc369school.ui.downloadResource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.ui.previewFile.PreviewFileHelper;
import com.zaltano.acc369school.ui.adapter.RAdapterDownloadResourceListItem;
import com.zaltano.acc369school.ui.dialog.DialogVideo;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.view.customview.MySwipeLayout;

import java.util.ArrayList;
import java.util.List;

import download.DownloadManager;

/**
 * 已下载的视频或文件：点击在本地打开，左滑删除
 */
public class DownloadedResourceFragment extends Fragment {
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_FILE = "file";

    private String mType;
    /**
     * The adapter holds this same instance, so refresh clears and refills it in place rather than
     * replacing it.
     */
    private final List<StorageFileBean> mDataList = new ArrayList<>();
    private RAdapterDownloadResourceListItem mAdapter;
    private TextView mEmptyView;
    /**
     * Shared with the adapter so that an opened swipe row can be closed from here before a delete.
     */
    private final MySwipeLayout.SwipeHandler mSwipeHandler = new MySwipeLayout.SwipeHandler();

    /**
     * Writes the same "type" key that onCreate reads. Any value other than TYPE_VIDEO lists
     * non-video items, since only TYPE_VIDEO is compared.
     */
    public static DownloadedResourceFragment newInstance(String type) {
        DownloadedResourceFragment fragment = new DownloadedResourceFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 视频：资源类型为视频（v、vc）或文件类型为 video
     */
    public static boolean isVideo(StorageFileBean bean) {
        // Any one of the three tests is enough, so an item with content type "vc" counts as video
        // whatever its file type.
        return "v".equals(bean.getContentType()) || "vc".equals(bean.getContentType()) || "video".equals(bean.getfType());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing key default to the file tab.
        mType = getArguments() == null ? TYPE_FILE : getArguments().getString("type", TYPE_FILE);
        BroadcastHelper.registerReceiver(stateReceiver, DownloadManager.ACTION_STATE_CHANGED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new RAdapterDownloadResourceListItem(context, mDataList, itemClickListener, deleteListener, mSwipeHandler);
        recyclerView.setAdapter(mAdapter);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(context);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setText(TYPE_VIDEO.equals(mType) ? "暂无已下载的视频" : "暂无已下载的文件");
        root.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refresh();
        return root;
    }

    private void refresh() {
        mDataList.clear();
        for (StorageFileBean bean : DownloadManager.getInstance().getDownloadedList()) {
            // Keeps an item when its video flag matches the tab: the video tab takes only videos
            // and any other tab only non-videos, so each item shows in exactly one tab.
            if (isVideo(bean) == TYPE_VIDEO.equals(mType)) {
                mDataList.add(bean);
            }
        }
        // A broadcast can arrive before the view exists. Then only the list is refilled, and
        // onCreateView calls refresh again once the adapter and empty view are made.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mEmptyView.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast relies on the adapter having set the row's bean as the clicked view's tag.
            StorageFileBean bean = (StorageFileBean) v.getTag();
            if (isVideo(bean)) {
                new DialogVideo().setPlayUrl(bean.getPath(), bean.getName())
                        .show(getActivity().getFragmentManager(), "DownloadedResourceFragment");
            } else {
                PreviewFileHelper.open(getActivity(), bean, false);
            }
        }
    };

    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StorageFileBean bean = (StorageFileBean) v.getTag();
            // Closes any open swiped row before the item is removed and the list is redrawn.
            mSwipeHandler.closeOpened();
            DownloadManager.getInstance().delete(bean);
            refresh();
        }
    };

    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public void onDestroy() {
        BroadcastHelper.unregisterReceiver(stateReceiver);
        super.onDestroy();
    }
}
