/*
 * Shows the result of an order payment. It reads the serialized OrderInfo passed under the
 * "order_data" extra and displays its amount still to pay with a leading currency sign. It then
 * offers two ways out: one closes the page with result code 999, the other runs the base class
 * back handling.
 */
package com.zaltano.acc369school.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.OrderInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;

import titlebar.TitleBarUtil;

public class OrderPayResult extends YsDataBindingActivity implements View.OnClickListener {
    private Button btnToDetail;
    private Button btnToIndex;
    private TextView  amountView;
    private OrderInfo orderInfo;
    private String amountText;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_pay_result;
    }

    @Override
    protected int getTopbarViewId() {
       return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle extras) {

    }

    @Override
    protected void initView() {
        TitleBarUtil.initTopBar(this);
        TitleBarUtil.setTitle(this, "支付结果");
        btnToDetail = (Button)findViewById(R.id.btn_order_pay_result_to_detail);
        btnToIndex = (Button)findViewById(R.id.btn_order_pay_result_to_index);
        amountView = (TextView) findViewById(R.id.order_pay_result_amount);

        // The extra must hold an OrderInfo, because the amount text is built from it at once.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("order_data");
        amountText = new StringBuilder()
                .append("\u00A5").append(orderInfo.needPaidAmount).toString();
        amountView.setText(amountText);

        btnToIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i =new Intent();
                // Result code 999 with an empty Intent is set before finish, so an activity that
                // started this page for a result receives it.
                setResult(999,i);
                finish();
            }
        });

        btnToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass back handling directly, and no result code is set on this
                // path.
                OrderPayResult.super.onBackPressed();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {

    }
}
