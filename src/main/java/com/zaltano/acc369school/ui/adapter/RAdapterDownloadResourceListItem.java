/*
 * Shows downloaded resources in rows that can be opened or swiped to delete, not selected. It
 * reuses the download row layout but hides the checkbox, status and size texts. It then wires
 * three caller-supplied listeners: one for the row click, one for the delete button and one for
 * the swipe. The row layout and the delete button both carry the bean as their tag, so those
 * listeners can find the item they act on.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.View;

import app.databinding2.DownloadListItemBinding;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.resource.DownloadResourceHelper;
import com.zaltano.framework.util.UrlHelper;
import com.zaltano.framework.view.customview.MySwipeLayout;

import java.util.List;

public class RAdapterDownloadResourceListItem extends BaseRecyclerAdapter<StorageFileBean> {

    private View.OnClickListener clickListener;
    private View.OnClickListener deleteListener;
    private MySwipeLayout.SwipeListener swipeListener;

    public RAdapterDownloadResourceListItem(Context mContext, List<StorageFileBean> mDataList,
                                            View.OnClickListener clickListener,
                                            View.OnClickListener deleteListener,
                                            MySwipeLayout.SwipeListener swipeListener) {
        super(mContext, mDataList, R.layout.adapter_download_list_item, 41);
        this.clickListener = clickListener;
        this.deleteListener = deleteListener;
        this.swipeListener = swipeListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Unlike the selectable download adapter, this override does not call
        // super.onBindViewHolder, so all of the row's state is set directly below.
        StorageFileBean data = mDataList.get(position);

        DownloadListItemBinding binding = (DownloadListItemBinding) holder.getBinding();
        binding.tagIcon.setImageResource(DownloadResourceHelper.getIconRes(data.getfType(), data.getContentType()));
        binding.contentText.setText(data.getName());
        binding.sizeText.setText("" + UrlHelper.formatLength(data.getLength()));
        binding.cbSelect.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.GONE);
        binding.sizeText.setVisibility(View.GONE);
        binding.itemLayout.setTag(data);
        binding.itemLayout.setOnClickListener(clickListener);

        binding.deleteText.setOnClickListener(deleteListener);
        binding.deleteText.setTag(data);
        // Every row's swipe layout gets the same listener instance that was passed to the
        // constructor.
        binding.swipeLayout.setSwipeListener(swipeListener);

    }

}
