/*
 * Builds the module entries for a class page, each pairing a label and an icon with the activity
 * it opens, and hands them to the parent fragment wrapped in a TypeInfo. The list and the
 * live-entry field it fills are not declared here, so they come from the superclass chain and are
 * shared with it.
 */
package com.zaltano.acc369school.ui.teachingClass;

import com.zaltano.acc369common.model.bean.ModuleInfoBean;
import com.zaltano.acc369common.ui.teachingClass.CommonTeachingClassModuleFragment;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.discuss.DiscussActivity;
import com.zaltano.acc369school.ui.exam.CourseActivity;
import com.zaltano.acc369school.ui.exam.JobTypeActivity;
import com.zaltano.acc369school.ui.live.LiveListActivity;
import com.zaltano.acc369school.ui.qa.QaQuestionActivity;
import com.zaltano.acc369school.ui.resource.ClassFileListActivity;
import com.zaltano.acc369school.ui.resource.ClassVideoListActivity;

/**
 * 班级模块
 */
public class TeachingClassModuleOrganFragment extends TeachingClassModuleFragmentNew {

    @Override
    protected CommonTeachingClassModuleFragment.TypeInfo createTypeInfo() {
        // The list is cleared first so that calling this again rebuilds the eight entries instead
        // of appending a second copy of each.
        moduleList.clear();

        //微课视频
        moduleList.add(new ModuleInfoBean("微课", R.drawable.icon_video, ClassVideoListActivity.class));

        //课件
        moduleList.add(new ModuleInfoBean("课件", R.drawable.icon_handout, ClassFileListActivity.class));

        //练习
        moduleList.add(new ModuleInfoBean("练习", R.drawable.icon_practice, CourseActivity.class));

        //考试
        moduleList.add(new ModuleInfoBean("考试", R.drawable.icon_exam, JobTypeActivity.class));

        //答疑
        moduleList.add(new ModuleInfoBean("答疑", R.drawable.icon_question, QaQuestionActivity.class));

        //讨论
        moduleList.add(new ModuleInfoBean("讨论", R.drawable.icon_talk, DiscussActivity.class));

        //作业
        moduleList.add(new ModuleInfoBean("作业", R.drawable.icon_job, JobTypeActivity.class));

        //直播
        liveModule = new ModuleInfoBean("直播", R.drawable.icon_live, LiveListActivity.class);
        // The live entry is kept in the shared liveModule field and is also added to the list, so
        // the field and the last list element are the same object.
        moduleList.add(liveModule);

        // Returns the same list object that was just filled, with 0 as the first TypeInfo
        // argument.
        return new CommonTeachingClassModuleFragment.TypeInfo(0, moduleList);
    }
}
