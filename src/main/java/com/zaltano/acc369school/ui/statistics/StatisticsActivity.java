/*
 * Acts as a statistics menu screen: after setting the back button and title, it registers itself
 * as the binding's click listener and opens either the wrong-answer book list or the student
 * statistics tabs, depending on which entry was tapped.
 */
package com.zaltano.acc369school.ui.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.databinding2.ActivityStatisticsBinding;

import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.exam.WrongBookListActivity;

import titlebar.TitleBarUtil;

public class StatisticsActivity extends YsDataBindingActivity<ActivityStatisticsBinding> implements View.OnClickListener {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {

    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initView() {
        TitleBarUtil.setupBackButton(this);
        TitleBarUtil.setTitleRes(this, R.string.statistic_analysis);
        // Routes clicks from the binding to onClick below.
        getContentViewBinding().setClickListener(this);
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        // Only the two entry ids start an activity; clicks from any other view fall through the
        // switch and do nothing.
        switch (view.getId()){
            case R.id.ll_wrong_book:
                Intent wrongIntent = new Intent(this,WrongBookListActivity.class);
                startActivity(wrongIntent);
                break;
            case R.id.ll_ability_assessment:
                Intent statisticsIntent = new Intent(this,StudentStatisticsActivity.class);
                startActivity(statisticsIntent);
                break;
        }

    }
}
