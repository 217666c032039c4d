/*
 * Top-tab variant of the multi-fragment screen. It supplies the layout ids and the tab host from
 * the content binding. Each tab indicator is inflated from the top tab item layout. initView only
 * runs the parent setup and shows the content, with no title set on the top bar.
 */
package com.zaltano.acc369school.ui.base;

import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding2.ActivityTabFragmentBinding;

import com.zaltano.acc369common.ui.base.BaseMultiFragmentActivity;
import com.zaltano.acc369school.R;

/**
 * 顶部 tab 多 Fragment 切换基类
 */
public abstract class BaseTopMultiFragmentActivity extends BaseMultiFragmentActivity<ActivityTabFragmentBinding>
{
    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_tab_fragment;
    }

    @Override
    protected int getTopbarViewId()
    {
        return R.layout.topbar_menu;
    }

    @Override
    protected FragmentTabHost createTabHost()
    {
        return getContentViewBinding().tabHost;
    }

    @Override
    protected void loadData()
    {

    }

    @Override
    protected void initView()
    {
        super.initView();
        showContentView();
    }

    @Override
    protected View createTabIndicator(int index)
    {
        // Text and icon come from tabTags and tabIconIds at the same index, so both arrays need at
        // least index+1 entries.
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.view_top_tab_item, null);
        TextView textView = tabIndicator.findViewById(R.id.tv_tab_item);
        ImageView icon = tabIndicator.findViewById(R.id.iv_tab_item);
        textView.setText(tabTags[index]);
        icon.setImageResource(tabIconIds[index]);
        return tabIndicator;
    }
}
