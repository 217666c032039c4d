/*
 * Calls MobclickAgent.onResume and onPause from the matching lifecycle steps so Umeng can track
 * each screen; subclasses that override these methods must call super.
 */
package com.zaltano.acc369common.open.umeng;

import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the screens that report their visits to Umeng analytics.
 */
public class UmengAnalyseActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
