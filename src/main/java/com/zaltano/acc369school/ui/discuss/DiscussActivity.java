/*
 * Lists the discussions of one teaching class, filtered by the subject picked in the top bar and
 * fetched page by page from DiscussApi. The class comes from a bean extra or an id extra, and an
 * id alone is resolved through UserManager when the subject bar is built. When a non-empty page
 * arrives, a message-read call is sent until one succeeds. A subject-change broadcast reloads the
 * list, and a class-list-change broadcast rebuilds the subject bar. Tapping a row opens
 * DiscussDetailActivity, and its result updates that row's reply count and state in place.
 */
package com.zaltano.acc369school.ui.discuss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.subject.UserManager;

import session.UserSession;

import com.zaltano.acc369common.data.network.DiscussApi;
import com.zaltano.acc369common.data.network.MessageApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.DiscussInfo;
import com.zaltano.acc369common.model.bean.ResultDiscussList;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.bar.topbarChoice.TopbarSubject;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RADiscussList;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DrawableUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 讨论列表
 */

public class DiscussActivity extends BaseBindingXRecyclerViewActivity implements View.OnClickListener {

    protected String teachingClassId;
    private TeachingClassBean teachingClass;
    private TopbarSubject topbar;
    protected String messageId;
    /**
     * Becomes true only when a read call reports a true state. Until then, every non-empty page
     * sends the read call again.
     */
    protected boolean messageRead = false;

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);

        messageId = getIntent().getStringExtra("messageId");
        teachingClass = (TeachingClassBean) getIntent().getSerializableExtra("classBean");
        // The bean extra wins. The id extra is used only when no bean was passed.
        if (teachingClass == null) {
            teachingClassId = getIntent().getStringExtra("teachingClassId");
        } else {
            teachingClassId = teachingClass.teachingClassId;
        }

        mEmptyTip = DrawableUtils.getString(com.zaltano.acc369school.R.string.empty_discuss_or_qa);
        // Both actions share one receiver, which onDestroy unregisters.
        BroadcastHelper.registerReceiver(changeReceiver, "com.zaltano.school.subject_changed");
        BroadcastHelper.registerReceiver(changeReceiver, "com.zaltano.appcommon.class_list_changed");
    }

    @Override
    protected void initView() {
        super.initView();
        topbar = (TopbarSubject) findViewById(com.zaltano.acc369school.R.id.top_bar);
        topbar.setBackOnclick(this);
    }

    /**
     * Raw ResponseCallback. onGetting and onError do nothing, so a failed read leaves messageRead
     * false and the next non-empty page retries it.
     */
    ResponseCallback<ResultStateInfo> readCallback = new ResponseCallback() {

        @Override
        public void onSuccess(int tag, ModelInfo data) {
            handleState(tag, (ResultStateInfo) data);
        }

        @Override
        public void onGetting() {

        }

        @Override
        public void onError(int tag, ErrorInfo error) {

        }

        public void handleState(int tag, ResultStateInfo result) {
            if (result.result.state) {
                BroadcastHelper.sendBroadcast(new Intent("com.zaltano.appcommon.message.readed"));
                messageRead = true;
            }
        }
    };

    /**
     * Despite its name, this only marks messages read. It uses the single message id when present,
     * otherwise all messages of the class, and does nothing once messageRead is set.
     */
    private void requestDiscussList() {
        if (!messageRead) {
            String token = UserSession.getInstance().getToken();
            if (!TextUtils.isEmpty(messageId)) {
                MessageApi.getInstance().readMessage(mActivity, readCallback, token, messageId, null);
            } else if (!TextUtils.isEmpty(teachingClassId)) {
                MessageApi.getInstance().markReadByClass(mActivity, readCallback, token, "5", null, teachingClassId);
            }
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter(List mDataList) {
        return new RADiscussList(mActivity, mDataList, this);
    }

    @Override
    public void addData(ModelInfo data) {

        addDiscussList((ResultDiscussList) data);
    }

    public void addDiscussList(ResultDiscussList data) {

        // An empty or null page leaves mTotal unchanged and sends no read call.
        if (data != null && !CollectionUtil.isEmpty(data.result.list)) {
            mDataList.addAll(data.result.list);
            mTotal = data.result.total;
            requestDiscussList();
        }


    }


    @Override
    protected int getTopbarViewId() {
        return com.zaltano.acc369school.R.layout.view_top_bar_subject;
    }

    @Override
    protected void loadData() {
        setupSubjectBar();
    }

    /**
     * With neither a bean nor an id, the error view is shown. teachingClass then stays null, so
     * the else branch below also runs and shows the empty view.
     */
    private void setupSubjectBar() {
        if (teachingClass == null && TextUtils.isEmpty(teachingClassId)) {
            showErrorView();
        } else if (teachingClass == null) {
            // The lookup may return null, which leads to the empty view below.
            teachingClass = UserManager.getInstance().getTeachingClass(teachingClassId);
        }
        if (teachingClass != null && !CollectionUtil.isEmpty(teachingClass.subjectList)) {
            List<SubjectBean> barList = new ArrayList<>();
            // An "all" entry with id -1 goes first only when there are several subjects. Three
            // subjects give a four-entry bar, and one subject gives a one-entry bar with no "all".
            if (teachingClass.subjectList.size() > 1) {
                SubjectBean subjectAll = new SubjectBean();
                subjectAll.subjectName = "全部";
                subjectAll.subjectId = -1;
                barList.add(subjectAll);
            }
            barList.addAll(teachingClass.subjectList);
            topbar.setSubjectList(barList);
        } else {
            showEmptyView();
            topbar.setTitle(R.string._discuss);
        }

    }

    BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "com.zaltano.school.subject_changed":
                    onRefresh();
                    break;
                case "com.zaltano.appcommon.class_list_changed":
                    setupSubjectBar();
                    break;
            }
        }
    };


    /**
     * Requests page mPage of size sPageSize for the current subject. If no class is resolved, the
     * empty view is shown instead.
     */
    private void requestDiscussPage() {
        if (teachingClass != null) {
            String token = UserSession.getInstance().getToken();
            // getSubjectId yields -1 both for the "all" entry and while the top bar is not yet
            // found.
            int subjectId = ((DiscussActivity) mActivity).getSubjectId();
            DiscussApi.getInstance().getDiscussList(mActivity, netHandler, token, teachingClass.teachingClassId, subjectId, mPage, sPageSize);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onRefresh() {
        requestDiscussPage();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        topbar.setTitle(R.string._discuss);
    }

    public int getSubjectId() {
        return topbar != null ? topbar.getSubjectId() : -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.zaltano.acc369school.R.id.ll_item:
                Intent intent = new Intent(mActivity, DiscussDetailActivity.class);
                intent.putExtra("discuss", (DiscussInfo) v.getTag());
                // teachingClass must be set here. Rows exist only after requestDiscussPage, which
                // needs a non-null class.
                intent.putExtra("classId", teachingClass.teachingClassId);
                // Request code 106 is matched in onActivityResult.
                startActivityForResult(intent, 106);
                break;
        }
    }

    @Override
    protected void setRefreshMode() {
        // Enables paging, and onLoadMore then fetches the next page after the base class handles
        // the load-more event.
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        requestDiscussPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregisterReceiver(changeReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 205 for request 106 carries an updated discussion to merge back.
        if (requestCode == 106 && resultCode == 205) {
            DiscussInfo discussInfo = (DiscussInfo) data.getSerializableExtra("discuss");

            if (discussInfo != null && !CollectionUtil.isEmpty(mDataList)) {
                Iterator<DiscussInfo> iterator = mDataList.iterator();
                while (iterator.hasNext()) {
                    DiscussInfo info = iterator.next();
                    // Rows are matched by discussId. The first match is updated in place and the
                    // search stops.
                    if (info.discussId.equals(discussInfo.discussId)) {
                        info.setReplySum(discussInfo.getReplySum());
                        info.setState(discussInfo.getState());
                        return;
                    }
                }
            }
        }
    }

}
