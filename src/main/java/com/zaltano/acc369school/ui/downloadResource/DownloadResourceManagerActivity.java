/*
 * Hosts two tabs in a fragment tab host. Each tab is a DownloadedResourceFragment, and its
 * arguments tell it whether to list videos or files. A title-bar button opens DownloadingActivity.
 * After the views are set up, loadData reads the free space of the app's internal files directory,
 * shows it formatted, and reveals the content.
 */
package com.zaltano.acc369school.ui.downloadResource;

import android.content.Intent;
import android.os.Bundle;
import android.os.StatFs;
import android.view.View;

import app.databinding2.DownloadResourceBinding;

import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.UrlHelper;

import titlebar.TitleBarUtil;

/**
 * 下载管理：视频、文件两页已下载的资源，右上角进入正在下载，底部显示可用空间
 */
public class DownloadResourceManagerActivity extends YsDataBindingActivity<DownloadResourceBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_download_resource;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        TitleBarUtil.initTopBar(this);
        TitleBarUtil.setTitle(this, "下载管理");
        TitleBarUtil.setRightButton(this, "正在下载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, DownloadingActivity.class));
            }
        });
        DownloadResourceBinding binding = getContentViewBinding();
        binding.tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // The tab tag and the "type" argument are the same constant, so each fragment's filter
        // matches the tab it sits in.
        binding.tabHost.addTab(binding.tabHost.newTabSpec(DownloadedResourceFragment.TYPE_VIDEO).setIndicator("视频"),
                DownloadedResourceFragment.class, args(DownloadedResourceFragment.TYPE_VIDEO));
        binding.tabHost.addTab(binding.tabHost.newTabSpec(DownloadedResourceFragment.TYPE_FILE).setIndicator("文件"),
                DownloadedResourceFragment.class, args(DownloadedResourceFragment.TYPE_FILE));
    }

    /**
     * Uses the "type" key that DownloadedResourceFragment reads in onCreate; with a different key,
     * both tabs would fall back to listing files.
     */
    private static Bundle args(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    @Override
    protected void loadData() {
        StatFs stat = new StatFs(getFilesDir().getPath());
        // Free bytes are available blocks times block size, computed in long. For example, 1000
        // blocks of 4096 bytes give 4,096,000 bytes.
        long available = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        getContentViewBinding().tvAvailableSize.setText("可用空间：" + UrlHelper.formatLength(available));
        showContentView();
    }
}
