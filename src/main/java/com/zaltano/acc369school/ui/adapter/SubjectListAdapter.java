/*
 * Text list of SubjectBean entries for AbstractTextListAdapter, titled by subjectName.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;

import com.zaltano.acc369common.model.bean.SubjectBean;

import java.util.List;

public class SubjectListAdapter<T extends SubjectBean> extends AbstractTextListAdapter<T> {

    public SubjectListAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    public String getTitle(int index) {
        // Indexes at or past getCount() give null rather than throwing, and getSubjectId returns
        // -1 in the same case.
        return index >= getCount() ? null : items.get(index).subjectName;
    }

    public int getSubjectId(int index) {
        return index >= getCount() ? -1 : items.get(index).subjectId;
    }
}
