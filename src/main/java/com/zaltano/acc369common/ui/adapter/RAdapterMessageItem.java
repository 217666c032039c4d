/*
 * Shows the message list as a mix of month headers and message rows, choosing the layout from each
 * ListItem's type: 0 inflates the month layout and any other value the message layout. On bind,
 * the binding's class decides the branch: message rows cast the item's data to MessageInfo and tag
 * it on the container and mark views, while the delete view gets the whole ListItem so the
 * listener can find the list entry to remove. Header rows cast the data to String. Edit mode is
 * read from the hosting activity, which must be a CommonMessageListActivity.
 */
package com.zaltano.acc369common.ui.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.AdapterMessageListItemBinding;
import app.databinding.MonthItemBinding;

import com.zaltano.acc369common.AdapterConstants;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369common.ui.message.CommonMessageListActivity;

import java.util.List;

/**
 * 消息列表适配器.
 */
public class RAdapterMessageItem extends BaseRecyclerAdapter<CommonMessageListActivity.ListItem> {

    /**
     * Kept so onBindViewHolder can cast it to CommonMessageListActivity and query edit mode.
     */
    private Activity activity;
    private View.OnClickListener clickListener;

    public RAdapterMessageItem(Activity context, @Nullable List<CommonMessageListActivity.ListItem> dataList, View.OnClickListener clickListener) {
        super(context, dataList, R.layout.adapter_message_list_item, AdapterConstants.item);
        activity = context;
        this.clickListener = clickListener;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding;
        // 类型0为月份分组标题
        if (viewType == 0) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.view_item_month, parent, false);
        } else {
            viewDataBinding = DataBindingUtil.inflate(mInflater, mLayoutId, parent, false);
        }
        // The holder keeps the binding so onBindViewHolder can check its class.
        BaseViewHolder baseViewHolder = new BaseViewHolder(viewDataBinding.getRoot());
        baseViewHolder.setBinding(viewDataBinding);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewDataBinding viewDataBinding = holder.getBinding();
        final CommonMessageListActivity.ListItem itemData = mDataList.get(position);
        // The branch follows the binding's class, which was picked from the item type in
        // onCreateViewHolder.
        if (viewDataBinding instanceof AdapterMessageListItemBinding) {
            final AdapterMessageListItemBinding mItemMessageBinding = (AdapterMessageListItemBinding) viewDataBinding;
            MessageInfo mesasgeInfo = (MessageInfo) itemData.data;
            mItemMessageBinding.setMessage(mesasgeInfo);
            mItemMessageBinding.setClickListener(clickListener);
            mItemMessageBinding.itemContainer.setTag(mesasgeInfo);
            mItemMessageBinding.deleteView.setTag(itemData);
            mItemMessageBinding.markView.setTag(mesasgeInfo);
            // Edit mode is read on each bind, so a change takes effect only when rows are rebound.
            if (((CommonMessageListActivity) activity).isEditMode())
            {
                mItemMessageBinding.deleteView.setVisibility(View.VISIBLE);
                mItemMessageBinding.markView.setVisibility(View.VISIBLE);
            }
        } else {
            MonthItemBinding monthItemBinding = (MonthItemBinding) viewDataBinding;
            monthItemBinding.monthText.setText((String) itemData.data);
            // The first header gets a top margin equal to its bottom margin, e.g. top 0 and bottom
            // 16 become 16 and 16.
            if (position == 0) { //第一个的时候top margin设为与bottom margin相同
                View view = monthItemBinding.getRoot();
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = layoutParams.bottomMargin;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 rows must carry a String and any other type a MessageInfo, or the casts in
        // onBindViewHolder throw.
        return mDataList.get(position).type;
    }

}
