/*
 * Lists subjects by name, with full-width parentheses in the name turned into ASCII ones.
 * setSelectedPosition records a position in the protected field and redraws every row, while each
 * bind sets only the name.
 */
package com.zaltano.acc369common.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zaltano.acc369common.AdapterConstants;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;

import java.util.List;

public class RAdapterSubjectSelector extends BaseRecyclerAdapter<SubjectBean> {
    protected int selectedPosition;

    public RAdapterSubjectSelector(Context context, List<SubjectBean> dataList) {
        super(context, dataList, R.layout.adapter_simple_list_item, AdapterConstants.item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.getBinding().setVariable(AdapterConstants.item, getSubjectName(position));
        holder.getBinding().executePendingBindings();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public String getSubjectName(int position) {
        return normalizeSubjectName(mDataList.get(position).subjectName);
    }

    /**
     * Null or empty input is returned as is; otherwise e.g. "语文（上）" becomes "语文(上)".
     */
    public static String normalizeSubjectName(String subjectName) {
        if (TextUtils.isEmpty(subjectName)) {
            return subjectName;
        }
        return subjectName.replace("（", "(").replace("）", ")");
    }
}
