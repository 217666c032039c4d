/*
 * Binds the resource list of a class session, tagging each row root and its download-state icon
 * with the resource so one shared click listener can handle both. In read-only mode the download
 * icon is hidden and the storage state is not looked up.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.View;

import app.databinding2.ContentResourceItemBinding;

import com.zaltano.acc369common.localbean.StorageFileBean;
import com.zaltano.acc369common.model.bean.ClassResourceBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.resource.DownloadResourceHelper;

import java.util.List;

/**
 * 课堂互动 资源栏目
 */

public class RAResource extends BaseRecyclerAdapter<ClassResourceBean> {
    private View.OnClickListener clickListener;
    private boolean readOnly;

    public RAResource(Context context, List<ClassResourceBean> resourceBeanList,String classId, View.OnClickListener listener,boolean readOnly) {
        super(context, resourceBeanList, R.layout.adapter_content_resource_item, 23);
        clickListener=listener;
        this.readOnly=readOnly;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ClassResourceBean bean= mDataList.get(position);
        if(!readOnly){
            // This runs before the base bind, so the row is bound only after the bean's storage
            // state has been refreshed.
            DownloadResourceHelper.initStorageFile((StorageFileBean) bean);
        }
        super.onBindViewHolder(holder, position);
        ContentResourceItemBinding binding= (ContentResourceItemBinding) holder.getBinding();
        binding.setClickListener(clickListener);
        binding.root.setTag(mDataList.get(position));
        binding.ivDownloadState.setTag(mDataList.get(position));
        // INVISIBLE rather than GONE keeps the row layout the same in both modes.
        int state=readOnly? View.INVISIBLE:View.VISIBLE;
        binding.ivDownloadState.setVisibility(state);
    }
}
