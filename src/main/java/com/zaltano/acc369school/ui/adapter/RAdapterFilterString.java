/*
 * Filter list adapter for plain strings, where each string is its own title and a string-specific
 * row layout replaces the inherited one.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;

import com.zaltano.acc369common.ui.adapter.RAdapterFilter;
import com.zaltano.acc369school.R;

import java.util.List;

public class RAdapterFilterString  extends RAdapterFilter<String>{

    public RAdapterFilterString(Context mContext, List<String> mDataList) {
        super(mContext, mDataList);
        mLayoutId = R.layout.adapter_filter_string_item;
        // A value of -1 means no entry starts out selected.
        selectedPosition = -1;
    }

    @Override
    public String getItemTitle(int position) {
        return mDataList.get(position);
    }
}
