/*
 * Concrete web view screen. It gives the parent the ProgressWebView from the content binding. Its
 * top bar has a back button, shows the title and hides the right menu.
 */
package com.zaltano.acc369school.ui.base;

import android.view.View;

import app.databinding.ViewWebviewBinding;

import com.zaltano.acc369common.ui.base.YsAbstractWebViewActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.ProgressWebView;

import titlebar.TitleBarUtil;

public class YsWebViewActivity extends YsAbstractWebViewActivity<ViewWebviewBinding>
{
    @Override
    protected int getTopbarViewId()
    {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initView()
    {
        super.initView();
        // The left button calls onBackPressed, so it behaves like the system back key.
        TitleBarUtil.setLeftButton(mActivity, R.drawable.selector_back, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
        // The title is set after the parent's initView and after the back button.
        TitleBarUtil.setTitle(this, title);
        TitleBarUtil.hideRightMenu(this);
    }

    @Override
    public ProgressWebView createWebView()
    {
        return getContentViewBinding().webView;
    }

    @Override
    protected void loadData()
    {

    }
}
