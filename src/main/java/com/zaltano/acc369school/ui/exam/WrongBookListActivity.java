/*
 * Shows a student's wrong-answer book as a chapter tree, one subject at a time. loadData reads the
 * cached subject list from SubjectDataManager and hands it to the subject top bar. subjectReceiver
 * handles two broadcasts: subject-info broadcasts trigger a reload, and subject-change broadcasts
 * request that subject's error list through netHandler, whose results arrive in addData and are
 * appended. When a child screen returns a positive "num", the list is requested again through
 * chapterCallback, which replaces the tree instead of appending to it. subjectId is shared by the
 * adapter, the receiver and both requests.
 */
package com.zaltano.acc369school.ui.exam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.subject.SubjectDataManager;

import session.DefaultTeachingClassFactory;

import session.UserSession;

import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultChapterList;
import com.zaltano.acc369common.model.bean.ResultSubjectInfoList;
import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.ui.bar.topbarChoice.TopbarSubject;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAdapterTreeViewItem;
import com.zaltano.acc369school.ui.adapter.RAdapterWrongBookTreeViewItem;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class WrongBookListActivity extends BaseBindingXRecyclerViewActivity
{
    private static final String TAG ="WrongBookListActivity";
    protected TopbarSubject topBar;
    /**
     * Stays -1 until a subject-change broadcast supplies an id; the adapter and both error-list
     * requests read it.
     */
    protected int subjectId = -1;
    /**
     * Cleared and refilled on each successful loadData, so the top bar never mixes old and new
     * subjects.
     */
    protected List<SubjectBean> subjectList = new ArrayList();

    private CheckBox settingCheckBox;

    @Override
    public void addData(ModelInfo info)
    {
        // Results requested through netHandler come back here, and the cast assumes every one is a
        // chapter list.
        bindChapters((ResultChapterList) info);
    }

    @Override
    protected int getTopbarViewId()
    {
        return R.layout.view_top_bar_subject;
    }

    @Override
    protected void initParams(Bundle bundle)
    {
        super.initParams(bundle);
        // Text for the base class's empty view, which onDataChanged brings up when no chapters
        // remain.
        mEmptyTip = getResources().getString(R.string.no_error_questions);
        // The same receiver is registered twice: through SubjectDataManager for subject-info
        // broadcasts, and directly for the subject-change action handled in the receiver.
        SubjectDataManager.getInstance().registerReceiver(this, subjectReceiver);
        BroadcastHelper.registerReceiver(this, subjectReceiver, "com.zaltano.school.subject_changed");
    }

    @Override
    protected void initView()
    {
        super.initView();
        topBar = (TopbarSubject) findViewById(R.id.top_bar);
        topBar.setBackOnclick(this);
        topBar.setTitle(R.string.wrong_book);
        LinearLayout log_off = (LinearLayout)findViewById(R.id.ll_setting);
        log_off.setVisibility(View.VISIBLE);
        settingCheckBox = (CheckBox)findViewById(R.id.cb_setting);
        // The checkbox starts from the stored enabled flag, and each toggle writes the new state
        // back through a fresh factory, so no factory instance is kept.
        DefaultTeachingClassFactory factory=   new DefaultTeachingClassFactory(this);
        boolean b=factory.isEnabled();
        if (b) {
            settingCheckBox.setChecked(true);
        }else {
            settingCheckBox.setChecked(false);
        }
        settingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DefaultTeachingClassFactory factory=   new DefaultTeachingClassFactory(WrongBookListActivity.this);
                factory.setEnabled(isChecked);
            }
        });
    }

    @Override
    protected void loadData()
    {
        // If the result is empty, the screen shows the error view when offline and the empty view
        // otherwise.
        ResultSubjectInfoList obj = SubjectDataManager.getInstance().getSubjectInfo(this, UserSession.getInstance().getUserId(), true);
        AspLog.debug(TAG,"ResultSubjectInfoList:"+obj);
        if (obj == null || obj.result == null || CollectionUtil.isEmpty(obj.result.list))
        {
            if  (!NetworkUtils.isNetworkAvailable(this)) {
                showErrorView();
            }else {
                showEmptyView();
            }
        }
        else {
            subjectList.clear();
            subjectList.addAll(obj.result.list);
            topBar.setSubjects(subjectList);
            showContentView();
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List list)
    {
        // The adapter gets the subjectId in effect when it is created.
        return new RAdapterWrongBookTreeViewItem(this, list, "", "", subjectId);
    }

    /**
     * Appends rather than replaces, so repeated netHandler results accumulate. chapters.result
     * must be non-null.
     */
    public void bindChapters(ResultChapterList chapters)
    {
        ((RAdapterTreeViewItem) mAdapter).appendData(chapters.result.list);
    }

    /**
     * A book without chapters shows its empty tip, on the first load and on a reload alike.
     */
    @Override
    protected void onDataChanged()
    {
        if (mDataList.isEmpty())
        {
            showEmptyView();
        }
    }

    protected BroadcastReceiver subjectReceiver = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            switch (intent.getAction())
            {
                case "com.zaltano.school.subjectInfo":
                    // A missing code defaults to 0 and so triggers a reload; codes other than 0
                    // and 1 are ignored.
                    switch (intent.getIntExtra("code", 0))
                    {
                        case 0:
                            loadData();
                            break;
                        case 1:
                            showErrorView();
                            break;
                    }
                    break;
                case "com.zaltano.school.subject_changed":
                    if (NetworkUtils.isNetworkAvailable(mActivity))
                    {
                        // Without a subjectId extra the id becomes -1. The request is sent even
                        // when the id is unchanged, so every broadcast refreshes the current
                        // subject.
                        int sId = intent.getIntExtra("subjectId", -1);
                        if (subjectId != sId)
                        {
                            subjectId = sId;

                        }
                        // The request goes through netHandler, so the chapters land in addData and
                        // are appended to the current tree.
                        ExamApi.getInstance().loadErrorList(mActivity, netHandler, UserSession.getInstance().getUserId(), subjectId);
                    }
                    else
                    {
                        showErrorView();
                    }
                    break;
            }
        }
    };
    @Override
    protected void onDestroy()
    {
        // This drops the receiver from both actions, the subject-change one included.
        SubjectDataManager.getInstance().unregisterReceiver(this, subjectReceiver);
        super.onDestroy();
    }


    ResponseCallback<ResultChapterList> chapterCallback = new ResponseCallback<ResultChapterList>()
    {
        @Override
        public void onSuccess(int requstCode, ResultChapterList obj)
        {
            // The content view is shown before the data is replaced, so onDataChanged can still
            // switch to the empty view afterwards.
            showContentView();
            // A null result leaves the old chapters in place, and onDataChanged then judges
            // emptiness on those.
            if (obj.result != null)
            {
                ((RAdapterTreeViewItem) mAdapter).replaceData(obj.result.list);
            }
            onDataChanged();
        }

        @Override
        public void onGetting()
        {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int requstCode, ErrorInfo error)
        {
            // Only hides the loading view; the previous tree stays on screen while
            // processErrorCode handles the error.
            closeLoadingView();
            error.processErrorCode(mActivity);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
        {
            // A missing "num" reads as 0, so only a positive count reloads: num 3 reloads, while
            // num 0 or no result data does nothing.
            int num = data.getIntExtra("num", 0);
            if (num > 0)
            {
                //退出刷新
                ExamApi.getInstance().loadErrorList(mActivity, chapterCallback, UserSession.getInstance().getUserId(), subjectId);
            }
        }
    }
}
