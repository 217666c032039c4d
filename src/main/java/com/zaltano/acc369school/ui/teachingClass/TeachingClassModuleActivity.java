/*
 * Shows a four-column grid of eight fixed modules for one teaching class and opens the chosen
 * module's screen with the class passed along. The class arrives as the "classBean" extra, is read
 * in initData, and is forwarded in every intent this activity starts. Homework and exam both open
 * JobTypeActivity and differ only by a "type" extra of "h" or "e", chosen by grid position. The
 * remaining positions open the activity class stored in their ModuleInfoBean. The base activity
 * supplies dataList and title.
 */
package com.zaltano.acc369school.ui.teachingClass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import util.ToastUtil;

import app.databinding2.ActivityTeachingClassModuleBinding;

import titlebar.TitleBarUtil;

import com.zaltano.acc369common.model.bean.ModuleInfoBean;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.base.BaseBindingRecyclerViewActivity;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.exam.CourseActivity;
import com.zaltano.acc369school.ui.exam.JobTypeActivity;
import com.zaltano.acc369school.ui.resource.ClassFileListActivity;
import com.zaltano.acc369school.ui.resource.ClassVideoListActivity;

import java.util.List;

public class TeachingClassModuleActivity extends BaseBindingRecyclerViewActivity<ModuleInfoBean,ActivityTeachingClassModuleBinding> {
    /**
     * This is null if the starting intent lacks a "classBean" extra. It is passed on unchanged to
     * every module screen.
     */
    protected TeachingClassBean classBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        classBean = (TeachingClassBean) getIntent().getSerializableExtra("classBean");

        // Clearing first keeps the grid at exactly eight entries if initData runs again on the
        // same list.
        dataList.clear();
        // The list order is fixed because onItemClick treats positions 0 and 1 specially.
        // Inserting or moving an entry here changes which module each tile opens.
        dataList.add(new ModuleInfoBean("作业",R.drawable.icon_job,JobTypeActivity.class));
        dataList.add(new ModuleInfoBean("考试",R.drawable.icon_exam, JobTypeActivity.class));
        // A null target class marks a module that has no screen; tapping it shows a toast instead
        // of starting anything.
        dataList.add(new ModuleInfoBean("答疑",R.drawable.icon_question, null));
        dataList.add(new ModuleInfoBean("讨论",R.drawable.icon_talk, null));
        dataList.add(new ModuleInfoBean("练习",R.drawable.icon_practice, CourseActivity.class));
        dataList.add(new ModuleInfoBean("视频",R.drawable.icon_video, ClassVideoListActivity.class));
        dataList.add(new ModuleInfoBean("课件",R.drawable.icon_handout, ClassFileListActivity.class));
        dataList.add(new ModuleInfoBean("直播",R.drawable.icon_live, null));
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return getBinding().recyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaching_class_module;
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void setupTopBar() {
        super.setupTopBar();
        TitleBarUtil.setBackButton(activity);
        TitleBarUtil.setTitle(activity,title);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<ModuleInfoBean> data) {
        // The item layout is bound through BaseRecyclerAdapter using variable id 61 (moduleBean) for the bean.
        return new BaseRecyclerAdapter<>(activity,dataList,R.layout.adapter_class_module_item, 61);
    }

    @Override
    protected void setupRecyclerView() {
        // Four columns over eight modules give two rows, filled left to right.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // Positions 0 and 1 need a "type" extra, so they skip the generic path even though their
        // beans already name JobTypeActivity. For example, tapping position 4 falls to default and
        // starts CourseActivity with classBean.
        switch (position) {
            case 0:
                openHomework();
                break;
            case 1:
                openExam();
                break;
            default:
                ModuleInfoBean moduleInfoBean = dataList.get(position);
                // Modules without a target screen are not available yet
                if(moduleInfoBean.clazz == null) {
                    ToastUtil.show(activity,"功能暂未开放!");
                }else {
                    Intent intent = new Intent(activity, moduleInfoBean.clazz);
                    intent.putExtra("classBean", classBean);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
        }
    }
    private void openHomework() {
        Intent intent  = new Intent(this, JobTypeActivity.class);
        intent.putExtra("classBean",classBean);
        // The "type" extra "h" is the only difference from openExam, which sends "e".
        intent.putExtra("type","h");
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    private void openExam() {
        Intent intent  = new Intent(this, JobTypeActivity.class);
        intent.putExtra("classBean",classBean);
        intent.putExtra("type","e");
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
