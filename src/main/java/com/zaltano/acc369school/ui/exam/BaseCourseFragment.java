/*
 * Shows the courses of one teaching class and subject as an expandable list, and opens a chapter
 * or exam-paper screen when a child row is tapped. initData reads the class and subject id from
 * the arguments, and initView builds the adapter before setListeners attaches it and its
 * listeners. loadData asks for the class resources; classResourceCallback turns them into content
 * ids for loadCourseInfo; courseInfoCallback refills courseList and expands every group.
 * courseList is the state shared by the callbacks, the adapter and onChildClick.
 */
package com.zaltano.acc369school.ui.exam;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zaltano.acc369common.data.network.InviteApi;
import com.zaltano.acc369common.data.network.HttpResponseListener;
import com.zaltano.acc369common.data.network.ExamApi;

import session.UserSession;

import app.databinding2.SubjectModuleFragmentBinding;

import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;

import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369common.model.bean.CourseInfoBean;
import com.zaltano.acc369common.model.bean.ResultClassResource;
import com.zaltano.acc369common.model.bean.ResultCourseInfoList;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.YsDataBindingFragment;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.QuestionModuleExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表基类
 */
public class BaseCourseFragment extends YsDataBindingFragment<SubjectModuleFragmentBinding> implements AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener {

    private static final String TAG = "BaseCourseFragment";
    /**
     * loadData passes this together with the literal 1 to getClassResources, and no other call
     * asks for more resources.
     */
    protected static int PAGE_SIZE = 40;

    protected ExpandableListView expandableListView;
    protected BaseExpandableListAdapter adapter;


    /**
     * createAdapter hands this list to the adapter. handleCourseInfo clears and refills it in
     * place and then notifies the adapter, so the list object itself is never replaced.
     */
    protected List<CourseInfoBean> courseList = new ArrayList<>();
    /**
     * -1 means no subject was given, and loadData then skips the request.
     */
    private int subjectId = -1;
    /**
     * initData adds the single entry "e", and loadData sends the list with the class resource
     * request.
     */
    private List<String> types = new ArrayList<>();
    protected String emptyHint;
    /**
     * Read from the "class" argument; when it is null, loadData stops before any network call.
     */
    protected TeachingClassBean teachingClass;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_module;
    }

    @Override
    protected int getInnerLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        emptyHint = "\u8fd8\u6ca1\u76f8\u5173\u8bfe\u7a0b\u54e6";


        Bundle bundle = getArguments();
        if (bundle != null) {
            // getSerializable returns null when "class" is absent, which loadData treats as
            // nothing to load.
            teachingClass = (TeachingClassBean) bundle.getSerializable("class");
            // Bundle.getInt returns 0 for a missing key, so when arguments exist without
            // "subjectId" this becomes 0 rather than -1 and loadData still sends the request.
            subjectId = bundle.getInt("subjectId");
        }
        types.add("e");
    }

    @Override
    protected void initView(View baseView) {
        expandableListView = getContentBinding().elvList;
        // setListeners reads the adapter field, not the value returned here, so a subclass
        // overriding createAdapter must still assign the field.
        createAdapter();
        setListeners();
    }

    protected void setListeners() {
        expandableListView.setAdapter(adapter);
        // Passing null removes the default expand or collapse arrow from the group rows.
        expandableListView.setGroupIndicator(null);
        expandableListView
                .setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                    @Override
                    public void onGroupCollapse(int groupPosition) {
                    }
                });

        expandableListView
                .setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                    @Override
                    public void onGroupExpand(int groupPosition) {
                    }
                });

        // 分组始终展开，点击分组不收起
        expandableListView
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                                long id) {
                        // Returning true consumes the group click, so the groups that tryLoadData
                        // expands stay expanded.
                        return true;
                    }
                });





        // This observer runs on each notifyDataSetChanged call made from handleCourseInfo and
        // tryLoadData.
        adapter.registerDataSetObserver(new DataSetObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.isEmpty()) {
                    showContent();
                } else {
                    showEmpty();
                }
            }

        });

        // Child taps go to onChildClick below.
        expandableListView.setOnChildClickListener(this);
    }




    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // Without a class or a subject id, no request is made and the content state is shown at
        // once.
        if (teachingClass == null || subjectId == -1) {
            showContent();
            return;
        }
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String token = UserSession.getInstance().getToken();
            InviteApi ysModel = InviteApi.getInstance();
            // The reply arrives in classResourceCallback, whose handleClassResources passes the
            // content ids on to loadCourseInfo.
            ysModel.getClassResources(activity, classResourceCallback, token, teachingClass.teachingClassId, subjectId, types, 1, PAGE_SIZE);
        } else {
            showError();
        }

    }


    /**
     * 加载课程详细信息
     */
    private void loadCourseInfo(List<String> cids) {

        // A null or empty id list ends the chain here, so no course request is sent.
        if (cids == null || cids.size() == 0) {
            showContent();
            return;
        }

        if (NetworkUtils.isNetworkAvailable(activity)) {
            String token = UserSession.getInstance().getToken();
            ExamApi ysModel = ExamApi.getInstance();
            // The reply arrives in courseInfoCallback, whose handleCourseInfo refills courseList.
            ysModel.loadCoursesByIds(activity, courseInfoCallback, token, cids, null, 0);
        }
    }

    protected BaseExpandableListAdapter createAdapter() {
        adapter = new QuestionModuleExpandableAdapter(activity, courseList);
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        AspLog.debug(TAG, "click child, position:" + childPosition);
        // This local subjectId hides the field and comes from the course in the tapped group, not
        // from the fragment arguments.
        int subjectId = courseList.get(groupPosition).subjectId;
        // Child 0 opens ChapterListActivity with useFor "r"; child 1 and child 2 open
        // ExamPaperListActivity with "n" and "t". For example, tapping child 1 under group 2 sends
        // the subjectId of courseList.get(2). Any other position opens nothing.
        switch (childPosition) {
            case 0:
                Intent intent0 = new Intent(activity, ChapterListActivity.class);
                intent0.putExtra("title", activity.getResources().getString(R.string.chapter_emphase));
                intent0.putExtra("subjectId", subjectId);
                intent0.putExtra("useFor", "r");
                activity.startActivity(intent0);
                break;
            case 1:
                Intent intent1 = new Intent(activity, ExamPaperListActivity.class);
                intent1.putExtra("title", activity.getResources().getString(R.string.exam_sprint));
                intent1.putExtra("subjectId", subjectId);
                intent1.putExtra("useFor", "n");
                activity.startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(activity, ExamPaperListActivity.class);
                intent2.putExtra("title", activity.getResources().getString(R.string.exam_express));
                intent2.putExtra("subjectId", subjectId);
                intent2.putExtra("useFor", "t");
                activity.startActivity(intent2);
                break;
            default:
                break;
        }
        // Returns true for every child, including positions that open nothing, so the click counts
        // as handled.
        return true;
    }


    //获取班级资源列表
    HttpResponseListener<ResultClassResource> classResourceCallback = new HttpResponseListener<ResultClassResource>() {
        @Override
        public void onSuccess(int reqCode, ModelInfo info) {
            ResultClassResource res = (ResultClassResource) info;
            handleClassResources(reqCode, res);
        }

        @Override
        public void onGetting() {
            showToastRes(R.string.loading);
        }

        @Override
        public void onError(int reqCode, ErrorInfo errorInfo) {
            // The error code is handled by ErrorInfo first, and the error state is shown after.
            errorInfo.processErrorCode(activity);
            showError();
        }


        public void handleClassResources(int reqCode, ResultClassResource res) {
            // A null list goes straight to the content state. An empty list gives an empty id
            // list, and loadCourseInfo then shows the content state as well.
            if (res.result.list != null) {
                //将数据加入列表
                List<String> cids = new ArrayList<>();

                for (ClassResourceBean classResourceBean : res.result.list) {
                    // Ids are collected one per resource, in list order, and duplicates are kept.
                    cids.add(classResourceBean.contentId);
                }
                //通过cid获取课程详情
                loadCourseInfo(cids);

            } else {
                showContent();
            }
        }

        @Override
        public void onDataError() {
            super.onDataError();
            showError();
        }

        @Override
        public void onBadLine() {
            super.onBadLine();
            showError();
        }
    };


    HttpResponseListener<ResultCourseInfoList> courseInfoCallback = new HttpResponseListener<ResultCourseInfoList>() {
        @Override
        public void onSuccess(int reqCode, ModelInfo info) {
            ResultCourseInfoList res = (ResultCourseInfoList) info;
            handleCourseInfo(reqCode, res);
        }

        @Override
        public void onGetting() {
            showToastRes(R.string.loading);
        }

        @Override
        public void onError(int reqCode, ErrorInfo errorInfo) {
            showError();
            errorInfo.processErrorCode(activity);
        }


        public void handleCourseInfo(int reqCode, ResultCourseInfoList res) {
            showEmpty();

            // Clearing before addAll makes a repeated load replace the courses instead of
            // appending to them.
            courseList.clear();
            if (res.result.list != null) {
                courseList.addAll(res.result.list);
            }
            // The adapter is notified and groups are expanded only when at least one course
            // arrived.
            if (courseList.size() > 0) {
                adapter.notifyDataSetChanged();
                tryLoadData();
            }
        }
    };


    protected void tryLoadData() {
        // The adapter is notified again before the groups are counted, so the count reflects the
        // refilled courseList.
        adapter.notifyDataSetChanged();

        // The group count comes from the adapter the list view holds; with three groups, groups 0,
        // 1 and 2 are expanded.
        ExpandableListAdapter listAdapter = expandableListView.getExpandableListAdapter();
        int groups = listAdapter.getGroupCount();
        for (int i = 0; i < groups; i++) {
            expandableListView.expandGroup(i);
        }
    }
}
