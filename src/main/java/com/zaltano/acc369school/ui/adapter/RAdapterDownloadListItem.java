/*
 * Fills each row of a selectable download list from a StorageFileBean: an icon picked from file
 * type and content type, the name, a secondary line, and the checkbox state. The row layout and
 * the checkbox both carry the bean as their tag, so the single click listener set on the binding
 * can tell which item was tapped.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.View;

import app.databinding2.DownloadListItemBinding;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.resource.DownloadResourceHelper;
import com.zaltano.framework.util.UrlHelper;

import java.util.List;

public class RAdapterDownloadListItem extends BaseRecyclerAdapter<StorageFileBean> {

    private View.OnClickListener clickListener;

    public RAdapterDownloadListItem(Context mContext,
                                    List<StorageFileBean> mDataList,
                                    View.OnClickListener clickListener) {
        super(mContext, mDataList, R.layout.adapter_download_list_item, 47);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        StorageFileBean data = mDataList.get(position);
        DownloadListItemBinding binding = ((DownloadListItemBinding) holder.getBinding());
        binding.setClickListener(clickListener);

        binding.itemLayout.setTag(data);
        binding.cbSelect.setTag(data);

        binding.tagIcon.setImageResource(DownloadResourceHelper.getIconRes(data.getfType(), data.getContentType()));
        binding.contentText.setText(data.getName());

        // ClassResourceBean items show their time description in the size slot, and every other
        // bean shows its byte length formatted by UrlHelper.
        if (data instanceof ClassResourceBean) {
            ClassResourceBean cr = (ClassResourceBean) data;
            binding.sizeText.setText(cr.getTimeDesc());
        } else {
            binding.sizeText.setText(UrlHelper.formatLength(data.getLength()));
        }

        // The checkbox is reset from the bean on every bind, so a recycled row never keeps the
        // tick of the item it showed before.
        binding.cbSelect.setChecked(data.isChecked());

        // This runs last, after every view of the row has been filled for the bound bean.
        DownloadResourceHelper.onItemBound(data);
    }
}
