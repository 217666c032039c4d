/*
 * Shows DownloadManager's unfinished downloads. A DownloadItem bound to the layout holds the count
 * and size text, whether anything is downloading, and whether selection mode is on. refresh
 * reloads the list, drops selections no longer present, and switches between the empty tip and the
 * content. It runs on load, after each user action and on state broadcasts; the receiver is
 * registered in initParams and removed in onDestroy. The title button turns selection mode on, and
 * a second press deletes the chosen items and turns it off.
 */
package com.zaltano.acc369school.ui.downloadResource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import app.databinding2.DownloadingBinding;
import app.databinding2.DownloadingListItemBinding;

import com.zaltano.acc369common.localbean.DownloadItem;
import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAdapterDownloadingListItem;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.UrlHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import download.DownloadManager;
import titlebar.TitleBarUtil;
import util.ToastUtil;

/**
 * 正在下载：未完成的下载（下载中、暂停、失败），点击一行暂停或继续，底部全部开始/全部暂停；
 * 编辑后可选择并删除
 */
public class DownloadingActivity extends YsDataBindingActivity<DownloadingBinding> {

    private final List<StorageFileBean> mDataList = new ArrayList<>();
    /**
     * Shared with the adapter to draw the checks. Matching uses StorageFileBean's equals and
     * hashCode, since refresh refills the list from DownloadManager.
     */
    private final Set<StorageFileBean> mSelectedItems = new HashSet<>();
    /**
     * One state holder is given to both the layout binding and the adapter, so both read the same
     * size text, running flag and selection mode.
     */
    private final DownloadItem mDownloadItem = new DownloadItem();
    private RAdapterDownloadingListItem mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_downloading;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        BroadcastHelper.registerReceiver(stateReceiver, DownloadManager.ACTION_STATE_CHANGED);
    }

    @Override
    protected void initView() {
        TitleBarUtil.initTopBar(this);
        TitleBarUtil.setTitle(this, "正在下载");
        TitleBarUtil.setRightButton(this, "编辑", editClickListener);
        DownloadingBinding binding = getContentViewBinding();
        binding.setDownload(mDownloadItem);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RAdapterDownloadingListItem(this, mDataList, itemClickListener, mSelectedItems, mDownloadItem);
        binding.recyclerView.setAdapter(mAdapter);
        binding.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button covers both actions: it pauses everything while anything runs and
                // starts everything otherwise, then refresh updates the running flag.
                if (DownloadManager.getInstance().isDownloading()) {
                    DownloadManager.getInstance().pauseAll();
                } else {
                    DownloadManager.getInstance().startAll();
                }
                refresh();
            }
        });
        binding.selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking selects every row currently shown; unchecking clears all selections,
                // including single picks made by tapping rows.
                mSelectedItems.clear();
                if (isChecked) {
                    mSelectedItems.addAll(mDataList);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // The screen starts out of selection mode, which also shows the bottom bar and hides the
        // select-all box.
        setSelectionMode(false);
    }

    @Override
    protected void loadData() {
        refresh();
    }

    /**
     * 重新读取未完成的下载
     */
    private void refresh() {
        mDataList.clear();
        mDataList.addAll(DownloadManager.getInstance().getDownloadingList());
        // Drops selections of downloads no longer in the list, so a later delete touches only rows
        // still shown.
        mSelectedItems.retainAll(mDataList);
        long size = 0;
        for (StorageFileBean bean : mDataList) {
            size += bean.getLength();
        }
        // For example, three items of 1,000,000 bytes each give a count of 3 and a total of
        // 3,000,000 bytes, which formatLength turns into text; lengths are summed as long.
        mDownloadItem.setSizeText(String.format("共%d个，%s", mDataList.size(), UrlHelper.formatLength(size)));
        mDownloadItem.setDownloading(DownloadManager.getInstance().isDownloading());
        mAdapter.notifyDataSetChanged();
        if (mDataList.isEmpty()) {
            mEmptyTip = "暂无下载任务";
            showEmptyView();
        } else {
            showContentView();
        }
    }

    private void setSelectionMode(boolean selectionMode) {
        mDownloadItem.setSelectionMode(selectionMode);
        getContentViewBinding().bottomBar.setVisibility(View.VISIBLE);
        getContentViewBinding().selectAllBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        TitleBarUtil.setRightButton(this, selectionMode ? "删除" : "编辑", editClickListener);
        if (!selectionMode) {
            mSelectedItems.clear();
            // If the box was checked, unchecking it fires its listener, which clears the already
            // empty set again and redraws.
            getContentViewBinding().selectAllBox.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mDownloadItem.isSelectionMode()) {
                setSelectionMode(true);
                return;
            }
            // A second press with nothing chosen only leaves selection mode, with no delete and no
            // toast.
            if (!mSelectedItems.isEmpty()) {
                for (StorageFileBean bean : new ArrayList<>(mSelectedItems)) {
                    DownloadManager.getInstance().delete(bean);
                }
                ToastUtil.showToast(mActivity, "已删除");
            }
            setSelectionMode(false);
            refresh();
        }
    };

    /**
     * 选择模式下勾选；否则下载中的暂停，暂停或失败的继续下载
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DownloadingListItemBinding binding = (DownloadingListItemBinding) v.getTag();
            StorageFileBean bean = binding.getStorageFile();
            if (bean == null) {
                return;
            }
            if (mDownloadItem.isSelectionMode()) {
                // remove returns false when the bean wasn't selected, so one tap toggles: selected
                // rows are cleared and other rows are added.
                if (!mSelectedItems.remove(bean)) {
                    mSelectedItems.add(bean);
                }
                mAdapter.notifyDataSetChanged();
                return;
            }
            // Any state other than downloading, such as paused or failed, is resumed.
            if (bean.getDownloadState() == StorageFileBean.STATE_DOWNLOADING) {
                DownloadManager.getInstance().pause(bean);
            } else {
                DownloadManager.getInstance().resume(bean);
            }
            refresh();
        }
    };

    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StorageFileBean info = (StorageFileBean) intent.getSerializableExtra("info");
            // Anything else takes the full refresh so that rows can be added or removed: a missing
            // info extra, a done or none state, or a download not yet in the list.
            if (info != null && info.getDownloadState() != StorageFileBean.STATE_DONE
                    && info.getDownloadState() != StorageFileBean.STATE_NONE && mDataList.contains(info)) {
                // 进度变化只刷新列表
                mAdapter.notifyDataSetChanged();
            } else {
                refresh();
            }
        }
    };

    @Override
    protected void onDestroy() {
        BroadcastHelper.unregisterReceiver(stateReceiver);
        super.onDestroy();
    }
}
