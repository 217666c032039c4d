/*
 * Displays one CurriculumTableBean read from the extra "tableBean" in initParams. loadData fills
 * the name, time, place and cycle texts from it, or shows the empty view when the extra is
 * missing.
 */
package com.zaltano.acc369school.ui.curriculumTable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.databinding2.ActivityLessonInfoBinding;

import com.zaltano.acc369common.model.bean.CurriculumTableBean;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DateUtils;

import titlebar.TitleBarUtil;

/**
 * One lesson of the timetable (extra "tableBean"): its class, weekday and hours, lesson numbers,
 * place and the dates its cycle runs.
 */
public class LessonInfoActivity extends YsDataBindingActivity<ActivityLessonInfoBinding> {

    /**
     * Index 0 is Sunday, so weekDay 1 gives 周一.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private CurriculumTableBean tableBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lesson_info;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        tableBean = (CurriculumTableBean) getIntent().getSerializableExtra("tableBean");
    }

    @Override
    protected void initView() {
        TitleBarUtil.setTitle(this, "课程详情");
        TitleBarUtil.setBackButton(this);
        TitleBarUtil.hideRightButton(this);
    }

    @Override
    protected void loadData() {
        if (tableBean == null) {
            showEmptyView();
            return;
        }
        ActivityLessonInfoBinding binding = getContentViewBinding();
        binding.nameText.setText(tableBean.teachingClassName);
        // A weekDay outside 0 to 6 leaves the day text empty instead of throwing.
        String day = tableBean.weekDay >= 0 && tableBean.weekDay < WEEK_DAYS.length ? WEEK_DAYS[tableBean.weekDay] : "";
        StringBuilder time = new StringBuilder(day).append(" ").append(tableBean.beginTime).append("-").append(tableBean.endTime);
        // Example: lesson sequences 3 and 4 append "  第3、4节" after the day and the begin and end
        // times.
        if (!CollectionUtil.isEmpty(tableBean.lessonSequences)) {
            time.append("  第");
            for (int i = 0; i < tableBean.lessonSequences.size(); i++) {
                time.append(i == 0 ? "" : "、").append(tableBean.lessonSequences.get(i).lessonSequence);
            }
            time.append("节");
        }
        binding.timeText.setText(time.toString());
        if (TextUtils.isEmpty(tableBean.location)) {
            // teacherText shows the place here and is hidden when no location is set.
            binding.teacherText.setVisibility(View.GONE);
        } else {
            binding.teacherText.setText("地点：" + tableBean.location);
        }
        binding.descText.setText("上课周期：" + DateUtils.formatDate(tableBean.cycleStartTime, "yyyy-MM-dd")
                + " 至 " + DateUtils.formatDate(tableBean.cycleEndTime, "yyyy-MM-dd"));
        showContentView();
    }
}
