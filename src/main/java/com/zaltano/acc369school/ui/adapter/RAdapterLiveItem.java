/*
 * Shows a list of live sessions with month header rows between them. Each LiveItem carries a
 * viewType and a payload: a LiveBean for a live row or a String label for a header. View type 0
 * inflates the header layout and any other type inflates the live row layout. Binding then
 * branches on the binding class, handing the LiveBean to the data-bound layout or setting the
 * header text.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.MonthItemBinding;

import app.databinding2.LiveItemNewBinding;

import com.zaltano.acc369common.model.bean.LiveBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369common.ui.live.CommonLiveListActivity;
import com.zaltano.acc369school.R;

import java.util.List;

public class RAdapterLiveItem extends BaseRecyclerAdapter<CommonLiveListActivity.LiveItem> {
    public RAdapterLiveItem(Context mContext, List<CommonLiveListActivity.LiveItem> mDataList) {
        super(mContext, mDataList, R.layout.adapter_live_item_new, 56);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        if (viewType == 0) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.view_item_month, parent, false);
        } else {
            binding = DataBindingUtil.inflate(mInflater, mLayoutId, parent, false);
        }
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's viewType decides both the layout and the cast in onBindViewHolder, so a
        // header must carry a String and a live row a LiveBean, or the cast fails.
        return mDataList.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        CommonLiveListActivity.LiveItem item = mDataList.get(position);
        if (binding instanceof LiveItemNewBinding) {
            ((LiveItemNewBinding) binding).setLive((LiveBean) item.data);
        } else {
            ((MonthItemBinding) binding).monthText.setText((String) item.data);
            View view = ((MonthItemBinding) binding).getRoot();
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Every month header, not only the first, gets its top margin set to its bottom
            // margin.
            lp.topMargin = lp.bottomMargin;
            view.setLayoutParams(lp);
        }
    }
}
