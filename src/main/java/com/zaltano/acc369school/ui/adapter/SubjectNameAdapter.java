/*
 * Adapter over SubjectInfo entries titled by subjectName, leaving rows to BaseListAdapter. Unlike
 * SubjectListAdapter it does no bounds check, so an out-of-range index throws from the list.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.zaltano.acc369common.model.bean.SubjectInfo;

import java.util.List;

public class SubjectNameAdapter extends BaseListAdapter<SubjectInfo> {
    public SubjectNameAdapter(Context context, List<SubjectInfo> list) {
        this.context = context;
        this.items = list;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public String getTitle(int index) {
        return items.get(index).subjectName;
    }
}
