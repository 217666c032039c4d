/*
 * Supplies a pager with fragments built by class name from a list of page descriptions, each
 * giving the fragment class, its tab title and its arguments. As a state pager adapter, it lets
 * pages that leave the window be destroyed and rebuilt later through getItem.
 */
package com.zaltano.acc369school.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zaltano.acc369school.SchoolApplication;

import java.util.List;

/**
 *
 *
 * @interfaceName AdapterResource
 * @interfaceDesc 资源
 *
 */

public class AdapterResource extends FragmentStatePagerAdapter{
    private List<PageInfo> pageInfos;
    public AdapterResource(FragmentManager fragmentManager,List<PageInfo> pageInfoList) {
        super(fragmentManager);
        this.pageInfos = pageInfoList;
    }

    @Override
    public Fragment getItem(int i) {
        // Each call creates a new fragment from the stored class name and argument bundle, using
        // the application context.
        return Fragment.instantiate(SchoolApplication.getAppContext(), pageInfos.get(i).fragmentClass, pageInfos.get(i).arguments);
    }

    @Override
    public int getCount() {
        // A null page list counts as zero pages, so the pager shows nothing.
        return pageInfos == null ? 0 : pageInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageInfos.get(position).title;
    }

    /**
     * Plain holder for one page; its fields are package-private and are read by the adapter.
     */
    public static class PageInfo {
        /**
         * fragment 的 mClassName
         */
        String fragmentClass;
        /**
         * fragment 的 title
         */
        String title;
        /**
         * fragment 的 arguments
         */
        Bundle arguments;
        public PageInfo(String fragmentClass,String title,Bundle arguments){
            this.fragmentClass = fragmentClass;
            this.title = title;
            this.arguments = arguments;
        }

    }
}
