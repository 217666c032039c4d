/*
 * Certificate-exam variant of the tag-tabbed course list: it only sets tagType after the base
 * initParams, so setData asks for tags of type "school_tag_certificate".
 */
package com.zaltano.acc369school.ui.exam;

/**
 * 考证列表
 */
public class ExamCertFragment extends BaseTabCourseFragment {

    private static final String TAG = "ExamCertFragment";

    @Override
    protected void initParams() {
        super.initParams();
        tagType = "school_tag_certificate";
    }
}
