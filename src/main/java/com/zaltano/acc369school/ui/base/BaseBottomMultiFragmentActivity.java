/*
 * Base screen that hosts several fragments behind a bottom tab bar. It supplies the layout ids and
 * hands the binding's tab host to the parent class. Each tab's indicator is built from the tabTags
 * and tabIconIds arrays at the same index. initView runs the parent setup, then shows the content
 * and fills the top bar with the title.
 */
package com.zaltano.acc369school.ui.base;

import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding2.ActivityBottomTabFragmentBinding;

import com.zaltano.acc369common.ui.base.BaseMultiFragmentActivity;
import com.zaltano.acc369school.R;

import titlebar.TitleBarUtil;

public abstract class BaseBottomMultiFragmentActivity extends BaseMultiFragmentActivity<ActivityBottomTabFragmentBinding>{
    private static final String TAG = "BottomMultiFragmentActivity";

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_bottom_tab_fragment;
    }

    @Override
    protected int getTopbarViewId()
    {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initView()
    {
        super.initView();
        showContentView();
        TitleBarUtil.initTopbar(this);
        TitleBarUtil.setTitle(this, title);
    }

    @Override
    protected FragmentTabHost createTabHost()
    {
        return getContentViewBinding().tabHost;
    }

    @Override
    protected View createTabIndicator(int index)
    {
        // Inflated without a parent view; index must be valid in both tabTags and tabIconIds,
        // which are read at the same position just below.
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.view_tab_item, null);
        TextView textView = tabIndicator.findViewById(R.id.tv_tab_item);
        ImageView icon = tabIndicator.findViewById(R.id.iv_tab_item);
        // With three tabs, index 2 takes the third tag and the third icon, so the two arrays must
        // stay the same length and in the same order.
        textView.setText(tabTags[index]);
        icon.setImageResource(tabIconIds[index]);
        return tabIndicator;
    }

    @Override
    protected void loadData()
    {

    }
}
