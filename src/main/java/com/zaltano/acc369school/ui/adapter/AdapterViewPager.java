/*
 * Pages a fixed list of pre-built views and uses each view as its own page key.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AdapterViewPager extends PagerAdapter {
    private List<View> views;
    private Context context;

    public AdapterViewPager(Context context, List<View> views){
        this.context = context;
        this.views = views;
    }


    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager)container).addView(views.get(position));
        // The view that was just added to the pager is returned as the key; destroyItem later
        // removes the view at that position from the list, not the key object.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }

}
