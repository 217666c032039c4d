/*
 * Builds a tabbed screen from a FragmentTabHost, one tab per fragment class that the subclass
 * supplies. initParams gathers the subclass's arrays and the "title" extra, and initView then
 * walks them to add each tab with its tag, indicator view and arguments.
 */
package com.zaltano.acc369common.ui.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabHost;

import com.zaltano.acc369common.R;

public abstract class BaseMultiFragmentActivity<VDB extends ViewDataBinding> extends YsDataBindingActivity<VDB> {

    private static final String TAG = "BaseMultiFragmentActivity";

    protected String title;
    protected Class[] fragmentClasses;
    protected String[] tabTags;
    protected int[] tabIconIds;
    protected FragmentTabHost tabHost;

    @Override
    protected void initParams(android.os.Bundle savedInstanceState) {
        fragmentClasses = getFragmentClasses();
        tabTags = getTabTags();
        tabIconIds = getTabIconIds();
        title = getIntent().getStringExtra("title");
        mActivity = this;
    }

    @Override
    protected void initView() {
        tabHost = createTabHost();
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(getDividerColorId());
        // fragmentClasses sets the tab count; tabTags must be at least as long, and
        // createTabIndicator and getFragmentArgs are called with each index from 0.
        for (int i=0;i<fragmentClasses.length;i++){
            final TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTags[i]).setIndicator(createTabIndicator(i));
            tabHost.addTab(tabSpec,fragmentClasses[i],getFragmentArgs(i));
        }
        //关闭过渡色,去掉分割线
        tabHost.getTabWidget().setStripEnabled(false);

    }

    /**
     * Passed to setDividerDrawable; subclasses can override it to give the tabs a visible divider.
     */
    protected int getDividerColorId(){
        return R.color.transparent;
    };

    protected abstract Bundle getFragmentArgs(int i);

    protected abstract View createTabIndicator(int index);

    protected abstract FragmentTabHost createTabHost();

    protected abstract Class[] getFragmentClasses();

    protected abstract String[] getTabTags();

    protected abstract int[] getTabIconIds();

}
