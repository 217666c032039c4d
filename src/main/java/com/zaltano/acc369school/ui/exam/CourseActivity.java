/*
 * Shows the courses a teaching class has for the selected subject in an expandable list, one group
 * per course with one child per use type. Loading is a two-step chain. loadCourses asks InviteApi
 * for the class's resources, and classResourceCallback collects their contentIds.
 * loadContentCourses then asks ExamApi for the course details, and courseInfoCallback writes them
 * into courseInfos, the list the adapter was built on. A data-set observer switches between the
 * empty and content views on each change. Tapping a child opens the exercise, paper or chapter
 * screen for that use type, and a positive result from those screens re-fetches the course details
 * with the saved contentIds.
 */
package com.zaltano.acc369school.ui.exam;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import session.UserSession;

import app.databinding2.SubjectModuleFragmentBinding;

import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.data.network.InviteApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369common.model.bean.CourseInfoBean;
import com.zaltano.acc369common.model.bean.ResultClassResource;
import com.zaltano.acc369common.model.bean.ResultCourseInfoList;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.QuestionModuleExpandableAdapter;
import com.zaltano.acc369school.ui.base.BaseNewFilterSubjectActivity;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 教学课程列表页面
 */

public class CourseActivity extends BaseNewFilterSubjectActivity<SubjectModuleFragmentBinding> implements
        AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener {
    private static final String TAG = "BaseCourseFragment";
    /**
     * Resource requests always ask for page 1 of this size, so at most the first 40 resources feed
     * the course lookup.
     */
    protected static int pageSize = 40;
    protected ExpandableListView expandableListView;
    protected BaseExpandableListAdapter adapter;

    protected TeachingClassBean teachingClass;
    /**
     * The adapter is created with this list, and the code only clears and refills it in place,
     * never reassigning it.
     */
    protected List<CourseInfoBean> courseInfos = new ArrayList<>();
    /**
     * Holds the single filter "e", added in initParams and sent with every resource request.
     */
    private List<String> selectedFilters = new ArrayList<>();
    private Activity activity;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_subject_module;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        mEmptyTip = "还没相关课程哦～";
        Intent intent = getIntent();
        // May be null when the extra is missing. In that case initView sets no subjects and
        // loadCourses shows the empty view.
        teachingClass = (TeachingClassBean) intent.getSerializableExtra("classBean");
        activity = this;
        selectedFilters.add("e");
    }

    @Override
    protected void initView() {
        super.initView();
        // createAdapter must run before setupListView, because setupListView attaches that adapter
        // to the list and registers the observer on it.
        expandableListView = (getContentViewBinding()).elvList;
        createAdapter();
        setupListView();
        if(teachingClass != null)
            setSubjects(teachingClass.subjectList);
        topbar.setBackOnclick(this);
    }

    protected void setupListView() {
        expandableListView.setAdapter(adapter);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group tap, so groups are neither expanded nor
                // collapsed by the user; expandAllGroups opens them instead.
                return true;
            }
        });
        // 数据变化时，根据是否为空切换空页面或内容页面
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // isEmpty is true when the adapter has no groups, that is, when courseInfos is
                // empty.
                if (adapter.isEmpty()) {
                    showEmptyView();
                } else {
                    showContentView();
                }
            }
        });
        expandableListView.setOnChildClickListener(this);
    }

    protected void loadCourses() {
        if (teachingClass == null) {
            showEmptyView();
            return;
        }
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String token = UserSession.getInstance().getToken();
            // Requests page 1 of pageSize resources for the current class and subject, filtered by
            // selectedFilters; the answer goes to classResourceCallback.
            InviteApi.getInstance().loadClassResources(activity, classResourceCallback, token, teachingClass.teachingClassId, getSubjectId(), selectedFilters, 1, pageSize);
        } else {
            showErrorView();
        }
    }

    ResponseCallback<ResultClassResource> classResourceCallback = new ResponseCallback() {

        @Override
        public void onSuccess(int flag, ModelInfo info) {
            ResultClassResource resultCommon = (ResultClassResource) info;
            handleClassResources(flag, resultCommon);
        }

        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int flag, ErrorInfo info) {
            info.processErrorCode(activity);
            showErrorView();
        }

        public void handleClassResources(int flag, ResultClassResource result) {
            if (result.result.list != null) {
                // A new list replaces contentIds on each successful response and is kept for the
                // reload in onActivityResult.
                contentIds = new ArrayList<>();
                for (ClassResourceBean resource : (result.result).list) {
                    contentIds.add((resource).contentId);
                }
                // Starts step two of the chain. An empty but non-null list still goes on with no
                // ids.
                loadContentCourses(contentIds);
            } else {
                // A null resource list ends the chain with the empty view.
                showEmptyView();
            }
        }

        @Override
        public void onDataError() {
            super.onDataError();
            showErrorView();
        }

        @Override
        public void onBadLine() {
            super.onBadLine();
            showErrorView();
        }
    };

    @Override
    protected void onSubjectChanged(int id) {
        // Clearing and notifying first removes the previous subject's courses before the request,
        // and the observer then shows the empty view.
        courseInfos.clear();
        adapter.notifyDataSetChanged();
        loadCourses();
    }

    private void loadContentCourses(List<String> ids) {
        // When offline, nothing is requested and whatever view is showing stays as it is.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String token = UserSession.getInstance().getToken();
            String orgId = teachingClass.organId;
            ExamApi.getInstance().loadCoursesByIds(activity, courseInfoCallback, token, ids, orgId, getSubjectId());
        }
    }


    ResponseCallback<ResultCourseInfoList> courseInfoCallback = new ResponseCallback() {

        @Override
        public void onSuccess(int flag, ModelInfo info) {
            ResultCourseInfoList resultCourseInfoList = (ResultCourseInfoList) info;
            handleCourseInfos(flag, resultCourseInfoList);
        }

        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int flag, ErrorInfo info) {
            showErrorView();
            info.processErrorCode(activity);
        }

        public void handleCourseInfos(int flag, ResultCourseInfoList result) {
            showContentView();
            // Old courses are dropped even when the new result is empty.
            courseInfos.clear();
            if (!CollectionUtil.isEmpty((result.result).list)) {
                courseInfos.addAll(result.result.list);
                adapter.notifyDataSetChanged();
                // Groups are expanded in code because onGroupClick blocks tapping them open.
                expandAllGroups();
            } else {
                // Shown explicitly because this branch calls notifyDataSetChanged nowhere, so the
                // observer would not switch views.
                showEmptyView();
            }
        }
    };


    protected BaseExpandableListAdapter createAdapter() {
        adapter = new QuestionModuleExpandableAdapter(activity, courseInfos);
        return adapter;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        AspLog.debug(TAG, "click child, position:" + childPosition);
        // Each group is one CourseInfoBean, and childPosition indexes its useFors.
        int subjectId = courseInfos.get(groupPosition).subjectId;
        String examCourseId = courseInfos.get(groupPosition).examCourseId;
        String useFor = courseInfos.get(groupPosition).useFors.get(childPosition);
        // The value later sent as the bizId extra is the class's organId.
        String teachingClassId = teachingClass.organId;
        // "x" opens the exercise grid without waiting for a result. "t" and "n" open
        // ExamPaperListActivity with different titles, and "r" opens ChapterListActivity, all
        // three with request code 1. Any other value opens nothing, but the tap is still consumed.
        switch (useFor) {
            case "x":
                Intent intent = new Intent(activity, ComputerizedExerciseActivity.class);
                intent.putExtra("title", activity.getResources().getString(R.string.computerized_exercise));
                intent.putExtra("examCourseId", examCourseId);
                intent.putExtra("useFor", useFor);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("bizId", teachingClassId);
                activity.startActivity(intent);
                break;
            case "t":
                intent = new Intent(activity, ExamPaperListActivity.class);
                intent.putExtra("title", activity.getResources().getString(R.string.exam_express));
                intent.putExtra("examCourseId", examCourseId);
                intent.putExtra("useFor", useFor);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("bizId", teachingClassId);
                activity.startActivityForResult(intent, 1);
                break;
            case "r":
                intent = new Intent(activity, ChapterListActivity.class);
                intent.putExtra("title", activity.getResources().getString(R.string.chapter_emphase));
                intent.putExtra("examCourseId", examCourseId);
                intent.putExtra("useFor", useFor);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("bizId", teachingClassId);
                activity.startActivityForResult(intent, 1);
                break;
            case "n":
                intent = new Intent(activity, ExamPaperListActivity.class);
                intent.putExtra("title", activity.getResources().getString(R.string.exam_sprint));
                intent.putExtra("examCourseId", examCourseId);
                intent.putExtra("useFor", useFor);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("bizId", teachingClassId);
                activity.startActivityForResult(intent, 1);
                break;
        }
        return true;
    }

    /**
     * Reassigned by classResourceCallback; the starting empty list is what onActivityResult would
     * send if no resources had loaded yet.
     */
    List<String> contentIds = new ArrayList<>();

    protected void expandAllGroups() {
        // Refreshes the adapter and then reads the group count, so every current course gets
        // expanded.
        adapter.notifyDataSetChanged();
        int groupCount = expandableListView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    protected void retryLoadData() {
        // Retrying reruns the full chain, from clearing the list through both requests.
        onSubjectChanged(getSubjectId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChapterListActivity and ExamPaperListActivity set result 1 after reloading. Any positive
        // code re-fetches only the course details with the saved contentIds, skipping the resource
        // step, whatever the requestCode.
        if (resultCode > 0) {
            loadContentCourses(contentIds);
        }
    }

}
