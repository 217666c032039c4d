/*
 * Defines a three-tab, subject-filtered statistics screen: one chapter weakness tab and two
 * StudentStatisticsFragment tabs for homework and exams. Fragment classes, tab titles and icons
 * are parallel arrays whose indexes must stay aligned, and getFragmentArgs builds each tab's
 * arguments by that same index.
 */
package com.zaltano.acc369school.ui.statistics;

import android.os.Bundle;

import session.UserSession;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.base.BaseFilterSubjectActivity;

/**
 * 我(代表学生)的成绩统计Activity
 */
public class StudentStatisticsActivity extends BaseFilterSubjectActivity {


    private long userId;

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // userId stays 0 until this runs, so it must precede any getFragmentArgs call for a real
        // id to be passed.
        userId = UserSession.getInstance().getLongUserId();
    }

    @Override
    protected Class[] getFragmentClasses() {
        return new Class[] {
                AbilityAssessmentFragment.class,
                StudentStatisticsFragment.class,
                StudentStatisticsFragment.class,
        };
    }

    @Override
    protected String[] getTabTags() {
        return new String[] {
                "章节弱点分析","作业成绩统计","考试成绩统计"
        };
    }

    @Override
    protected int[] getTabIconIds() {
        return new int[] {
                R.drawable.selector_tab,
                R.drawable.selector_tab,
                R.drawable.selector_tab
        };
    }

    @Override
    protected Bundle getFragmentArgs(int position) {
        Bundle args = new Bundle();
        // Index 1 is the homework tab ("h"); indexes 0 and 2 both get "e", which the exam tab at 2
        // relies on.
        if (position == 1){
            args.putString("useFor","h");
        } else {
            args.putString("useFor","e");
        }
        args.putLong("userId", userId);
        args.putInt("subjectId",getSubjectId());
        return args;
    }
}
