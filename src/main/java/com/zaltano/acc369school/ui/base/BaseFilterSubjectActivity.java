/*
 * Top-tab multi-fragment screen with a subject picker in its top bar. loadData fetches the subject
 * list from SubjectDataManager using the session id and pushes it into the top bar. It reloads
 * when a subject-info broadcast reports code 0 or when a refresh broadcast arrives. The selected
 * tab is stored in TabStateStore under the concrete class's simple name, so each subclass restores
 * its own last tab when it is built again.
 */
package com.zaltano.acc369school.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TabHost;

import app.subject.SubjectDataManager;

import data.TabStateStore;
import session.UserSession;

import com.zaltano.acc369common.model.bean.ResultSubjectInfoList;
import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.ui.bar.topbarChoice.TopbarSubject;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *  一级界面(带科目选择)的基类界面
 */
public abstract class BaseFilterSubjectActivity extends BaseTopMultiFragmentActivity
{
    protected List<SubjectBean> subjects = new ArrayList<>();

    protected TopbarSubject topbar;

    protected String subjectCode;

    private String activityName;

    @Override
    protected int getTopbarViewId()
    {
        return R.layout.view_top_bar_subject;
    }

    @Override
    protected void initParams(Bundle savedInstanceState)
    {
        super.initParams(savedInstanceState);
        // The session id is the code passed to getSubjectInfo in loadData.
        subjectCode = UserSession.getInstance().getSessionId();

        // One receiver is registered two ways, through SubjectDataManager and through
        // BroadcastHelper for the refresh action; onReceive tells them apart by action.
        SubjectDataManager.getInstance().registerReceiver(this,subjectReceiver);
        BroadcastHelper.registerReceiver(this,subjectReceiver, "com.zaltano.common.notice_activity_refresh");
        // The simple class name keys both the saved tab and the log tag, so two different
        // subclasses do not share a saved tab.
        activityName = getClass().getSimpleName();
    }

    @Override
    protected void initView()
    {
        super.initView();
        // The cast relies on the layout from getTopbarViewId holding a TopbarSubject with id
        // top_bar.
        topbar = (TopbarSubject) findViewById(R.id.top_bar);
        topbar.setBackOnclick(this);
        topbar.setTitle(R.string.statistic_analysis);
        // 保存父级的 tab 状态
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            @Override
            public void onTabChanged(String tag)
            {// 哪个界面发生切换就保存在哪个界面，为切换到其他界面默认选择正确的 TAB
                TabStateStore.getInstance().saveTab(activityName,tag);
            }
        });

        String tag = TabStateStore.getInstance().getTab(activityName);
        if (!TextUtils.isEmpty(tag))
        {// 为空认为是第一次进入界面，此时不需要设置 Tab 为选中状态，默认会选中第一个 TAB,若有 tag 则选中指定 TAB
            tabHost.setCurrentTabByTag(tag);
        }

    }

    /**
     * 科目信息更新或界面刷新时重新加载数据
     */
    protected BroadcastReceiver subjectReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            switch (intent.getAction())
            {
                case "com.zaltano.school.subjectInfo":
                    // Only code 0 triggers a reload; a missing extra also defaults to 0, so it
                    // reloads too.
                    switch (intent.getIntExtra("code", 0))
                    {
                        case 0:
                            loadData();
                            break;
                    }
                    break;
                case "com.zaltano.common.notice_activity_refresh":
                    loadData();
                    break;
            }
        }


    };

    @Override
    protected void loadData()
    {
        ResultSubjectInfoList resultSubjectInfoList = SubjectDataManager.getInstance().getSubjectInfo(this, subjectCode, true);
        AspLog.d(activityName,"ResultSubjectInfoList:" + resultSubjectInfoList);
        // If the result or its result field is null, the old list is kept and pushed to the top
        // bar again; a null inner list leaves the list empty.
        if (resultSubjectInfoList != null && resultSubjectInfoList.result != null)
        {
            subjects.clear();
            if (resultSubjectInfoList.result.list != null)
            {
                subjects.addAll(resultSubjectInfoList.result.list);
            }
        }

        topbar.setSubjects(subjects);
    }

    @Override
    protected void onDestroy()
    {
        SubjectDataManager.getInstance().unregisterReceiver(this,subjectReceiver);
        super.onDestroy();
    }

    /**
     * 返回当前选中的科目 id，顶部栏未初始化时为 -1
     */
    public int getSubjectId()
    {
        return topbar == null ? -1 : topbar.getSubjectId();
    }
}
