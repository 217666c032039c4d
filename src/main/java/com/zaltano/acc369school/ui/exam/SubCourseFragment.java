package com.zaltano.acc369school.ui.exam;

/**
 * 标签页中显示的课程子Fragment
 */
public class SubCourseFragment extends BaseCourseFragment {

}
