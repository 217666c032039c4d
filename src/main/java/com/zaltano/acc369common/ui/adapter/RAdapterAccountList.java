/*
 * Lists saved account strings in rows that share one click listener. Both the account view and the
 * delete view are tagged with the account text, so the listener can tell the account from the tag
 * and the action from which view was tapped.
 */
package com.zaltano.acc369common.ui.adapter;

import android.content.Context;
import android.view.View;

import app.databinding.AccountListBinding;

import com.zaltano.acc369common.AdapterConstants;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;

import java.util.List;

public class RAdapterAccountList extends BaseRecyclerAdapter<String> {

    private View.OnClickListener clickListener;
    public RAdapterAccountList(Context context, List<String> dataList, View.OnClickListener clickListener) {
        // Gives the base adapter the row layout and the binding variable id for the account.
        super(context, dataList, R.layout.adapter_account_list, AdapterConstants.account);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        AccountListBinding binding = (AccountListBinding) holder.getBinding();
        binding.setClickListener(clickListener);
        String account = mDataList.get(position);
        binding.accountView.setTag(account);
        binding.deleteView.setTag(account);
        // The base bind runs after the tags are set on the views.
        super.onBindViewHolder(holder, position);
    }
}
