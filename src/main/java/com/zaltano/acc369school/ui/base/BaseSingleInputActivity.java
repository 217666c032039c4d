/*
 * Base form screen with one text input and a confirm button. initView finds the widgets in the
 * single-input layout and registers the input as a NAME-mode condition on the button. It makes the
 * activity the click listener, leaving onClick to subclasses. The activity is added to AppManager
 * in initParams and removed in onDestroy.
 */
package com.zaltano.acc369school.ui.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import util.AppManager;

import com.zaltano.acc369common.ui.base.YsActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.ClearEditText;
import com.zaltano.framework.view.customview.ConditionButton;

import titlebar.TitleBarUtil;

public abstract class BaseSingleInputActivity extends YsActivity implements View.OnClickListener
{
    protected Activity activity;

    protected TextView     tipView;
    protected ImageView    icon;
    protected ClearEditText    input;
    protected ConditionButton confirmButton;

    /**
     * Never assigned in this class.
     */
    protected String value;

    @Override
    protected int getContentViewId()
    {
        return R.layout.common_view_single_input;
    }

    @Override
    protected void initParams()
    {
        // The same object as this, typed as Activity.
        activity = this;
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initView()
    {
        TitleBarUtil.initTopbar(this);
        TitleBarUtil.hideRightMenu(this);
        tipView = findViewById(R.id.tv_tip);
        icon = findViewById(R.id.iv_input);
        input = findViewById(R.id.et_input);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.addCondition(input, ConditionButton.MODE.NAME);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy()
    {
        // Removed before the parent teardown so AppManager holds no entry for a destroyed
        // activity.
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
