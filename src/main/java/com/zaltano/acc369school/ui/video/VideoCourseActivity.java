/*
 * Hosts a two-tab screen, course catalog and teacher introduction, for one course passed in the
 * launching intent. initParams reads the course bean and an optional prefetched video list from
 * the intent extras. getFragmentArgs then hands the course id, name, bean and a downloaded flag to
 * each tab fragment. The catalog fragment can later store teacher resources here through
 * setTeacherResources, and getTeacherResources exposes them.
 */
package com.zaltano.acc369school.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369common.model.bean.ResultVideoInfoList;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.base.BaseTopMultiFragmentActivity;
import com.zaltano.acc369school.ui.downloadResource.DownloadingActivity;
import com.zaltano.acc369school.ui.exam.TeacherIntroduceFragment;
import com.zaltano.framework.util.CollectionUtil;

import titlebar.TitleBarUtil;

import java.util.List;

public class VideoCourseActivity extends BaseTopMultiFragmentActivity {

    protected String courseName;
    protected String courseId;
    protected ClassResourceBean courseBean;
    /**
     * 老师资源列表，可由启动参数传入，也可由课程目录页面设置
     */
    protected List<ResultVideoInfoList.TeacherResource> teacherResources;
    protected List<ResultVideoInfoList.VideoCourse> videoCourses;
    private Activity activity;

    @Override
    protected void initParams(Bundle bundle) {
        super.initParams(bundle);
        activity=this;

        // The "course" extra is required: its contentId and contentName are read below with no
        // null check.
        courseBean = (ClassResourceBean) getIntent().getSerializableExtra("course");
        ResultVideoInfoList resultVideoInfoList = (ResultVideoInfoList) getIntent().getSerializableExtra("resultVideoInfo");
        // When "resultVideoInfo" is absent, both lists stay null.
        if (resultVideoInfoList != null) {
            teacherResources = resultVideoInfoList.result.teacherResource;
            videoCourses = resultVideoInfoList.result.list;
        }
        courseId = courseBean.contentId;
        courseName = courseBean.contentName;
    }

    @Override
    protected Class[] getFragmentClasses() {
        return new Class[]{
                VideoCourseFragment.class, TeacherIntroduceFragment.class
        };
    }

    @Override
    protected String[] getTabTags() {
        return new String[]{getResources().getString(R.string.course_catalog), getResources().getString(R.string.teacher_introduce)};
    }

    @Override
    protected int[] getTabIconIds() {
        return new int[]{R.drawable.selector_tab, R.drawable.selector_tab};
    }

    /**
     * Every tab receives the same bundle, whatever its position.
     */
    @Override
    protected Bundle getFragmentArgs(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("courseName", courseName);
        bundle.putSerializable("course", courseBean);
        // True when a non-empty course list arrived with the intent, for example one holding two
        // courses. VideoCourseFragment then shows that list and skips its network request; an
        // empty list gives false.
        bundle.putBoolean("isFromDownloaded", !CollectionUtil.isEmpty(videoCourses));
        return bundle;
    }

    public void setTeacherResources(List<ResultVideoInfoList.TeacherResource> list) {
        this.teacherResources = list;
    }

    public List<ResultVideoInfoList.TeacherResource> getTeacherResources() {
        return teacherResources;
    }

    @Override
    protected void initView() {
        super.initView();

        TitleBarUtil.initTitleBar(this);
        TitleBarUtil.setTitle(this, courseName);
        // Uses the activity field assigned in initParams.
        TitleBarUtil.setRightIcon(activity, R.drawable.icon_go_loading, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, DownloadingActivity.class);
                startActivity(intent);
            }
        });
    }

    public List<ResultVideoInfoList.VideoCourse> getVideoCourses() {
        return videoCourses;
    }
}
