/*
 * Main Q&A screen for one teaching class, built as two tabs of QaQuestionListFragment that differ
 * only by createUserId: 0 for all questions, or the current user's id for their own. The class
 * comes from the intent as a bean or as an id; an id alone is resolved later through UserManager.
 * The top bar holds a subject list, whose chosen id getSubjectId exposes, and an add button that
 * opens AddQaQuestionActivity. Setting up the view marks related messages read. A broadcast
 * receiver, registered in initParams and removed in onDestroy, reloads the subjects when the class
 * list changes.
 */
package com.zaltano.acc369school.ui.qa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.subject.UserManager;

import session.UserSession;

import com.zaltano.acc369common.data.network.MessageApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.bar.topbarChoice.TopbarSubject;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.base.BaseTopMultiFragmentActivity;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * Q&A 主界面
 */
public class QaQuestionActivity extends BaseTopMultiFragmentActivity {

    private TopbarSubject topbarSubject;
    private TeachingClassBean classBean;
    private String teachingClassId;
    private String messageId;

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // Registered before the views exist; the matching unregister is in onDestroy.
        BroadcastHelper.registerReceiver(classListReceiver, "com.zaltano.appcommon.class_list_changed");
        classBean = (TeachingClassBean) getIntent().getSerializableExtra("classBean");
        // A bean takes precedence; without one, only the id is known until ensureTeachingClass
        // looks the class up.
        if (classBean != null) {
            teachingClassId = classBean.teachingClassId;
        } else {
            teachingClassId = getIntent().getStringExtra("teachingClassId");
        }
        messageId = getIntent().getStringExtra("messageId");
    }

    @Override
    protected Class[] getFragmentClasses() {
        // Same fragment class for both tabs; getFragmentArgs gives each tab its filter.
        return new Class[]{QaQuestionListFragment.class, QaQuestionListFragment.class};
    }

    @Override
    protected String[] getTabTags() {
        return new String[]{
                getResources().getString(R.string.all_question),
                getResources().getString(R.string.my_propose_question)
        };
    }

    @Override
    protected int[] getTabIconIds() {
        return new int[]{
                R.drawable.selector_tab,
                R.drawable.selector_tab
        };
    }

    @Override
    protected Bundle getFragmentArgs(int position) {
        // Tab 0 uses 0 for createUserId, and tab 1 uses the current user's numeric id.
        long createUserId = position == 0 ? 0 : UserSession.getInstance().getLongUserId();
        Bundle args = new Bundle();
        args.putString("classId", teachingClassId);
        args.putLong("createUserId", createUserId);
        // Both tabs send "0" for answered and 0 for answerUserId.
        args.putString("answered", "0");
        args.putLong("answerUserId", 0);
        return args;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.view_top_bar_subject;
    }

    @Override
    protected void initView() {
        super.initView();
        topbarSubject = (TopbarSubject) findViewById(R.id.top_bar);
        topbarSubject.setBackOnclick(mActivity);
        topbarSubject.setTitle(R.string.answer_question);
        topbarSubject.setRightIcon(R.drawable.icon_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, AddQaQuestionActivity.class);
                // classBean may be null here; AddQaQuestionActivity then has no subjects and only
                // shows a toast when the subject row is tapped.
                intent.putExtra("classBean", classBean);
                startActivity(intent);
            }
        });
        // Only marks messages read; the question lists come from the fragments.
        loadQuestions();
    }

    private void loadQuestions() {
        String userId = UserSession.getInstance().getUserId();
        // A specific messageId wins; otherwise all messages for the class are marked with the
        // category value "4". If neither id is set, nothing is sent.
        if (!TextUtils.isEmpty(messageId)) {
            MessageApi.getInstance().readMessage(mActivity, readStateCallback, userId, messageId, null);
        } else if (!TextUtils.isEmpty(teachingClassId)) {
            MessageApi.getInstance().markReadByClass(mActivity, readStateCallback
                    , userId, "4", null, teachingClassId);
        }
    }

    @Override
    protected void loadData() {
        ensureTeachingClass();
        // No class, or a class without subjects, shows the empty view and resets the title.
        if (classBean == null || CollectionUtil.isEmpty(classBean.subjectList)) {
            showEmptyView();
            topbarSubject.setTitle(R.string.answer_question);
            return;
        }
        List<SubjectBean> subjectsList = new ArrayList<>();
        // An extra "全部" entry with id -1 is added only when there is more than one subject. For
        // example, subjects [A, B] give [全部, A, B], while [A] gives [A].
        if (classBean.subjectList.size() > 1) {
            SubjectBean allSubject = new SubjectBean();
            allSubject.subjectName = "全部";
            allSubject.subjectId = -1;
            subjectsList.add(allSubject);
        }

        subjectsList.addAll(classBean.subjectList);
        topbarSubject.setSubjectList(subjectsList);
    }

    protected void ensureTeachingClass() {
        // Fills classBean only when it is missing and an id is known; an existing bean is never
        // replaced.
        if (classBean == null && !TextUtils.isEmpty(teachingClassId)) {
            classBean = UserManager.getInstance().getTeachingClass(teachingClassId);
        }
    }

    public int getSubjectId() {
        // Returns -1 before the top bar is bound, the same id as the "全部" entry.
        return topbarSubject != null ? topbarSubject.getSubjectId() : -1;
    }

    /**
     * Read-state callback that ignores progress and errors; only success does anything.
     */
    ResponseCallback<ResultStateInfo> readStateCallback = new ResponseCallback() {
        @Override
        public void onSuccess(int requestCode, ModelInfo info) {
            handleSuccess(requestCode, (ResultStateInfo) info);
        }

        @Override
        public void onGetting() {

        }

        @Override
        public void onError(int requestCode, ErrorInfo error) {

        }

        public void handleSuccess(int requestCode, ResultStateInfo result) {
            ResultStateInfo.Result resultData = result.result;
            //0 未读，1已读
            if (resultData.state) {
                BroadcastHelper.sendBroadcast(new Intent("com.zaltano.appcommon.message.readed"));
            }
        }

    };

    private BroadcastReceiver classListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.zaltano.appcommon.class_list_changed":
                    int code = intent.getIntExtra("code", 0);
                    // Any code other than 1, including a missing extra, which reads as 0, reloads
                    // the subjects.
                    if (code != 1) {
                        loadData();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initParams.
        BroadcastHelper.unregisterReceiver(classListReceiver);
    }
}
