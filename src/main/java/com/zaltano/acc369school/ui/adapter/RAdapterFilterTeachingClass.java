/*
 * Filter list adapter for teaching classes that uses each class's teachingClassName as the row
 * title and otherwise keeps the layout and selection defaults of RAdapterFilter.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;

import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.adapter.RAdapterFilter;

import java.util.List;

public class RAdapterFilterTeachingClass extends RAdapterFilter<TeachingClassBean> {

    public RAdapterFilterTeachingClass(Context mContext, List<TeachingClassBean> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public String getItemTitle(int position) {
        return mDataList.get(position).teachingClassName;
    }
}
