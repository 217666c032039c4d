/*
 * Supplies subjects to the shared filter adapter, which takes each row's title from getItemTitle,
 * here the subject's subjectName.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;

import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.ui.adapter.RAdapterFilter;

import java.util.List;

public class RAdapterSubjectFilter extends RAdapterFilter<SubjectBean> {


    public RAdapterSubjectFilter(Context context, List<SubjectBean> datas) {
        super(context,datas);
    }

    @Override
    public String getItemTitle(int position) {
        return mDataList.get(position).subjectName;
    }
}
