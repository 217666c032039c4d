/*
 * Configures an order-details screen: it supplies its content and top-bar layouts to the
 * data-binding base activity, sets a fixed title, and reads the serialized ResultTrainDetail
 * passed under the "data" intent extra.
 */
package com.zaltano.acc369school.ui.shop;

import android.os.Bundle;
import android.view.View;

import app.databinding2.ActivitySettlementBinding;

import com.zaltano.acc369common.model.ResultTrainDetail;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;

import titlebar.TitleBarUtil;

public class SettlementActivity extends YsDataBindingActivity<ActivitySettlementBinding>{
    private final String TAG = SettlementActivity.class.getSimpleName();
    private ResultTrainDetail trainDetail;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_settlement;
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
        TitleBarUtil.setTitle(mActivity, "订单详情");
        // The cast assumes the sender put a ResultTrainDetail under "data"; an absent extra yields
        // null and any other type throws ClassCastException.
        trainDetail = (ResultTrainDetail) getIntent().getSerializableExtra("data");

        getContentViewBinding().setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }


    @Override
    protected void loadData() {

    }
}
