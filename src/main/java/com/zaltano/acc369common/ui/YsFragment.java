/*
 * Base fragment whose StateView methods and show or hide hooks are empty defaults for subclasses
 * to override. On resume it reports page start to Umeng analytics, and on pause it reports page
 * end, both under the concrete class name.
 */
package com.zaltano.acc369common.ui;

import com.umeng.analytics.MobclickAgent;

public abstract class YsFragment extends BaseFragment implements StateView {


    @Override
    public void showToast(String msg) {
    }


    public void onReload() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onBadLineView() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The concrete subclass name is the page key, so each subclass is tracked as its own page.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());

    }

    public void onShow() {

    }

    public void onHide() {

    }

}
