/*
 * Data-binding activity whose top bar is a TopbarSubject. Subclasses pass their subject list to
 * setSubjects and react to changes in onSubjectChanged. Changes arrive as a subject_changed
 * broadcast carrying the new subject id. The receiver is registered in initParams and unregistered
 * after the parent's onDestroy.
 */
package com.zaltano.acc369school.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.ui.bar.topbarChoice.TopbarSubject;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;

import java.util.List;

public abstract class BaseNewFilterSubjectActivity<DB extends ViewDataBinding> extends YsDataBindingActivity<DB>
{
    protected TopbarSubject                     topbar;

    @Override
    protected int getTopbarViewId()
    {
        return R.layout.view_top_bar_subject;
    }

    @Override
    protected void initParams(Bundle state)
    {
        mEmptyTip = "没有任何科目哦～";
        BroadcastHelper.registerReceiver(this, subjectReceiver, "com.zaltano.school.subject_changed");
    }

    @Override
    protected void initView()
    {
        topbar = findViewById(R.id.top_bar);
    }

    @Override
    protected void loadData()
    {

    }

    protected <T extends SubjectBean> void setSubjects(List<T> list)
    {
        topbar.setSubjects(list);
        // The list is handed to the top bar even when it is null or empty; only then is the empty
        // view shown.
        if (CollectionUtil.isEmpty(list))
        {
            showEmptyView();
        }
    }

    private BroadcastReceiver subjectReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A missing subjectId extra arrives as 0.
            int subjectId = intent.getIntExtra("subjectId", 0);
            onSubjectChanged(subjectId);
        }
    };

    protected abstract void onSubjectChanged(int subjectId);

    public int getSubjectId()
    {
        // Reads the top bar directly with no -1 fallback, so initView must have bound topbar
        // first.
        return topbar.getSubjectId();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        BroadcastHelper.unregisterReceiver(this, subjectReceiver);
    }
}
