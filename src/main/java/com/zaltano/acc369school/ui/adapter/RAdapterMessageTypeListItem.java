/*
 * Binds unread-message summaries to list rows and opens the message list for a tapped row. Each
 * bind picks an icon from the string messageType code, shows the type name and an unread badge,
 * and stores the row position on rootLayout. A single shared click listener reads that position
 * back, finds the item and passes its messageType to MessageListActivity.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.databinding2.MessageTypeListItemBinding;

import com.zaltano.acc369common.model.bean.UnReadInfo;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.message.MessageListActivity;

import java.util.List;

public class RAdapterMessageTypeListItem extends BaseRecyclerAdapter<UnReadInfo>  {

	public RAdapterMessageTypeListItem(Context context, List<UnReadInfo> datas) {
		super(context,datas,R.layout.adapter_message_type_list_item,46);
	}


	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		MessageTypeListItemBinding mBinding = (MessageTypeListItemBinding) holder.getBinding();
		UnReadInfo unReadInfo = mDataList.get(position);
		// The type code is compared as a string; a code other than "1" to "8" sets no image.
		switch (unReadInfo.messageType){
			case "8":
				mBinding.ivMessage.setImageResource(R.drawable.icon_notification);
				break;
			case "1":
				mBinding.ivMessage.setImageResource(R.drawable.icon_job);
				break;
			case "2":
				mBinding.ivMessage.setImageResource(R.drawable.icon_exam);
				break;
			case "3":
				mBinding.ivMessage.setImageResource(R.drawable.icon_resource);
				break;
			case "4":
				mBinding.ivMessage.setImageResource(R.drawable.icon_question);
				break;
			case "5":
				mBinding.ivMessage.setImageResource(R.drawable.icon_talk);
				break;
			case "6":
				mBinding.ivMessage.setImageResource(R.drawable.icon_live);
				break;
			case "7":
				mBinding.ivMessage.setImageResource(R.drawable.icon_attendance);
				break;
		}

		mBinding.tvName.setText(unReadInfo.typeName);

		// A count of 3 shows the badge "3"; a zero or negative count clears the text and removes
		// the badge from the layout with GONE.
		if(unReadInfo.count > 0){
			mBinding.tvUnread.setText(unReadInfo.count+"");
			mBinding.tvUnread.setVisibility(View.VISIBLE);
		}else{
			mBinding.tvUnread.setText("");
			mBinding.tvUnread.setVisibility(View.GONE);
		}
		mBinding.rootLayout.setTag(R.id.tag_index, position);
		mBinding.setClickListener(itemClickListener);

	}

	/**
	 * Shared by every row: the index comes from the clicked view's tag_index tag, set during bind,
	 * so that tag must hold a current position in mDataList.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener () {
		@Override
		public void onClick(View view) {
			int index = (int) view.getTag(R.id.tag_index);
			UnReadInfo unReadInfo = mDataList.get(index);
			Intent intent = new Intent(mContext, MessageListActivity.class);
			intent.putExtra("messageType",unReadInfo.messageType);
			mContext.startActivity(intent);
		}
	};
}
