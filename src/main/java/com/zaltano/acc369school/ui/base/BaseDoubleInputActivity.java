/*
 * Base form screen with two text inputs and a confirm button. initView looks up every widget in
 * the shared double-input layout and registers both inputs as conditions on the button, the first
 * in NAME mode and the second in PASSWORD mode. The activity is the button's click listener, so
 * subclasses handle the confirm in onClick. It adds itself to AppManager in initParams and removes
 * itself in onDestroy.
 */
package com.zaltano.acc369school.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.AppManager;

import com.zaltano.acc369common.ui.base.YsActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.ClearEditText;
import com.zaltano.framework.view.customview.ConditionButton;

import titlebar.TitleBarUtil;

public abstract class BaseDoubleInputActivity extends YsActivity implements View.OnClickListener
{
    protected LinearLayout firstLayout;
    protected LinearLayout secondLayout;
    protected TextView     tipView;
    protected ImageView firstIcon;
    protected ClearEditText firstInput;
    protected ImageView secondIcon;
    protected ClearEditText secondInput;
    protected ConditionButton confirmButton;

    /**
     * Neither value is assigned in this class.
     */
    protected String firstValue;
    protected String secondValue;

    @Override
    protected int getContentViewId()
    {
        return R.layout.common_view_double_input;
    }

    @Override
    protected void initParams()
    {
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initView()
    {
        TitleBarUtil.initTopbar(this);
        TitleBarUtil.hideRightMenu(this);
        firstLayout = findViewById(R.id.ll_first);
        secondLayout = findViewById(R.id.ll_second);
        tipView = findViewById(R.id.tv_tip);
        firstIcon = findViewById(R.id.iv_first);
        firstInput = findViewById(R.id.et_first);
        secondIcon = findViewById(R.id.iv_second);
        secondInput = findViewById(R.id.et_second);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.addCondition(firstInput, ConditionButton.MODE.NAME);
        confirmButton.addCondition(secondInput, ConditionButton.MODE.PASSWORD);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy()
    {
        // Removed before super.onDestroy so the AppManager entry added in initParams does not
        // outlive the activity.
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
