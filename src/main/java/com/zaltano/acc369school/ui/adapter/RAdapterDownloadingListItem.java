/*
 * Binds rows of downloads still in progress and shows a delete checkbox while the shared
 * DownloadItem reports selection mode. The selected set and the mode holder are kept as references
 * to the caller's objects and read again on every bind. A change to either one therefore shows
 * only once the affected rows are bound again.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.View;

import app.databinding2.DownloadingListItemBinding;

import com.zaltano.acc369common.localbean.DownloadItem;
import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;

import java.util.List;
import java.util.Set;

public class RAdapterDownloadingListItem extends BaseRecyclerAdapter<StorageFileBean> {

    private View.OnClickListener clickListener;
    private Set<StorageFileBean> selectedItems;
    private DownloadItem selectionMode;

    public RAdapterDownloadingListItem(Context context, List<StorageFileBean> data,
                                       View.OnClickListener listener,
                                       Set<StorageFileBean> selectedItems,
                                       DownloadItem selectionMode) {

        super(context, data, R.layout.adapter_downloading_list_item, 47);
        this.clickListener = listener;
        this.selectedItems = selectedItems;
        this.selectionMode = selectionMode;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        StorageFileBean item = mDataList.get(position);
        DownloadingListItemBinding binding = (DownloadingListItemBinding) holder.getBinding();
        binding.setStorageFile(item);
        // The tag holds the whole binding rather than the bean, so a click handler reading it gets
        // a DownloadingListItemBinding.
        binding.itemLayout.setTag(binding);
        binding.setClickListener(clickListener);
        if (selectionMode.isSelectionMode()) {
            binding.cbDelete.setVisibility(View.VISIBLE);
            // The checked state comes from set membership, so it depends on how StorageFileBean
            // implements equals and hashCode.
            binding.cbDelete.setChecked(selectedItems.contains(item));
        } else {
            binding.cbDelete.setVisibility(View.GONE);
        }

        // executePendingBindings applies setStorageFile and setClickListener at once, so the row
        // is complete before it is drawn rather than one frame later.
        holder.getBinding().executePendingBindings();
    }
}
